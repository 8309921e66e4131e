// Stand-in for the WiEngine engine class of this name: an image's name and size; nothing is uploaded or drawn.
package com.wiyun.engine.opengl;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.utils.ResourceDecoder;

public class Texture2D extends BaseWYObject {
	private final String name;
	private final float width, height;

	// Also used for an atlas frame (ZwoptexManager).
	public Texture2D(String name, float width, float height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	// An asset, read through the Director's resource decoder.
	public static Texture2D make(String assetPath) {
		return fromBytes(assetPath, ResourceDecoder.readAsset(assetPath));
	}

	// A plain file, read as it is.
	public static Texture2D makeFile(String path) {
		return fromBytes(path, ResourceDecoder.readFile(path));
	}

	private static Texture2D fromBytes(String name, byte[] b) {
		int[] s = imageSize(b);
		if (s == null || s[0] <= 0 || s[1] <= 0)
			throw new RuntimeException("not a PNG or JPEG image: " + name);
		return new Texture2D(name, s[0], s[1]);
	}

	// Width and height from a PNG's IHDR or a JPEG's SOF header; null for any other format. Not BitmapFactory: under
	// Robolectric's legacy graphics it gives 100x100 even for bytes that are no image (e.g. an undecoded asset).
	static int[] imageSize(byte[] b) {
		if (b.length >= 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
			return new int[] { be(b, 16, 4), be(b, 20, 4) };
		if (b.length < 4 || (b[0] & 0xff) != 0xFF || (b[1] & 0xff) != 0xD8)
			return null;
		int i = 2;
		while (i + 9 < b.length) {
			int m = b[i + 1] & 0xff;
			if ((b[i] & 0xff) != 0xFF || m == 0xFF) {
				i++;
			} else if (m == 0x01 || (m >= 0xD0 && m <= 0xD8)) {
				i += 2;
			} else if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) {
				return new int[] { be(b, i + 7, 2), be(b, i + 5, 2) };
			} else {
				i += 2 + be(b, i + 2, 2);
			}
		}
		return new int[] { 0, 0 };
	}

	private static int be(byte[] b, int off, int n) {
		int v = 0;
		for (int k = 0; k < n; k++)
			v = (v << 8) | (b[off + k] & 0xff);
		return v;
	}

	public String getName() {
		return name;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void loadTexture() {
	}

	@Override
	public String toString() {
		return "Texture2D(" + name + ", " + width + "x" + height + ")";
	}
}
