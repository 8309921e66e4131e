// Stand-in for the WiEngine engine class of this name: reads the frames (name and rectangle) of Zwoptex atlas
// plists and makes sprites of a frame's size.
package com.wiyun.engine.utils;

import android.util.Xml;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZwoptexManager {
	// atlas name -> frame name -> frame texture (its size is the frame's)
	private static final Map<String, Map<String, Texture2D>> atlases = new LinkedHashMap<>();
	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

	/**
	 * In this stub the tex and flag arguments are ignored: each frame becomes its own Texture2D,
	 * named name:frame and sized as the frame, whereas WiEngine's sprites draw the frame's
	 * rectangle out of the atlas texture passed here.
	 */
	@SuppressWarnings("unchecked")
	public static void addZwoptex(String name, String plistPath, boolean flag, Texture2D tex) {
		Map<String, Object> plist;
		try {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(new ByteArrayInputStream(ResourceDecoder.readAsset(plistPath)), null);
			p.nextTag(); // <plist>
			p.nextTag(); // <dict>
			plist = (Map<String, Object>) value(p);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("bad plist: " + plistPath, e);
		}
		Map<String, Texture2D> frames = new HashMap<>();
		for (Map.Entry<String, Object> e : ((Map<String, Object>) plist.get("frames")).entrySet()) {
			Map<String, Object> f = (Map<String, Object>) e.getValue();
			List<Float> n = new ArrayList<>();
			Matcher m = NUMBER.matcher(String.valueOf(f.containsKey("frame") ? f.get("frame") : f.get("textureRect")));
			while (m.find())
				n.add(Float.parseFloat(m.group()));
			if (n.size() < 4)
				throw new RuntimeException("bad frame " + e.getKey() + " in " + plistPath);
			frames.put(e.getKey(), new Texture2D(name + ":" + e.getKey(), n.get(2), n.get(3)));
		}
		synchronized (atlases) {
			atlases.put(name, frames);
		}
	}

	// A plist value: dict -> Map, array -> List, true/false -> Boolean, anything else -> its text.
	private static Object value(XmlPullParser p) throws Exception {
		String tag = p.getName();
		if (tag.equals("dict") || tag.equals("array")) {
			Map<String, Object> map = new LinkedHashMap<>();
			List<Object> list = new ArrayList<>();
			String key = null;
			while (p.nextTag() == XmlPullParser.START_TAG) {
				if (p.getName().equals("key")) {
					key = p.nextText();
				} else {
					Object v = value(p);
					if (tag.equals("dict"))
						map.put(key, v);
					else
						list.add(v);
				}
			}
			return tag.equals("dict") ? map : list;
		}
		if (tag.equals("true") || tag.equals("false")) {
			p.nextTag();
			return tag.equals("true");
		}
		return p.nextText();
	}

	public static Sprite makeSprite(String frameName) {
		synchronized (atlases) {
			for (Map<String, Texture2D> frames : atlases.values()) {
				Texture2D t = frames.get(frameName);
				if (t != null)
					return Sprite.make(t);
			}
		}
		throw new RuntimeException("no Zwoptex frame named " + frameName);
	}

	public static void removeAllZwoptex() {
		synchronized (atlases) {
			atlases.clear();
		}
	}
}
