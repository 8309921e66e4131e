// Stand-in for the WiEngine engine class of this name: a list of frames (texture and duration in seconds) that Animate cycles.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class Animation extends BaseWYObject {
	private final int id;
	private final ArrayList<Texture2D> textures = new ArrayList<>();
	private final ArrayList<Float> durations = new ArrayList<>();

	public Animation(int id, float frameDuration, Texture2D... frames) {
		this.id = id;
		for (Texture2D t : frames)
			addFrame(frameDuration, t);
	}

	public void addFrame(float duration, Texture2D tex) {
		durations.add(duration);
		textures.add(tex);
	}

	public int getId() {
		return id;
	}

	public int getFrameCount() {
		return textures.size();
	}

	public Texture2D getFrameTexture(int i) {
		return textures.get(i);
	}

	public float getFrameDuration(int i) {
		return durations.get(i);
	}
}
