// Stand-in for the WiEngine engine interface of this name: decodes every asset the engine reads.
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public interface ResourceDecoder {
	byte[] decode(byte[] data);

	// How the engine reads an asset: from the Director's context assets, through the decoder when one is set.
	// A missing asset is an error, as on a device.
	static byte[] readAsset(String path) {
		byte[] b;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			b = in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException("asset not found: " + path, e);
		}
		ResourceDecoder d = Director.getResourceDecoder();
		return d == null ? b : d.decode(b);
	}

	// A plain file, read as it is.
	static byte[] readFile(String path) {
		try {
			return Files.readAllBytes(new File(path).toPath());
		} catch (IOException e) {
			throw new RuntimeException("file not found: " + path, e);
		}
	}
}
