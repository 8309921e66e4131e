// Stand-in for the WiEngine engine class of this name: the base of engine objects; nothing is native, so releasing frees nothing.
package com.wiyun.engine;

public class BaseWYObject {
	public BaseWYObject autoRelease() {
		return this;
	}

	public BaseWYObject autoRelease(boolean b) {
		return this;
	}
}
