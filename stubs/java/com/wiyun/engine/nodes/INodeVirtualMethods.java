// Stand-in for the WiEngine engine interface of this name: the node callbacks the engine makes into Java
// (jOnEnter when the node becomes part of the running scene, jOnExit when it leaves; jDraw is never called: nothing is drawn).
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {
	void jOnEnter();

	void jOnExit();

	void jOnEnterTransitionDidFinish();

	void jDraw();
}
