// Stand-in for the WiEngine engine class of this name: shows an Animation's textures on a sprite in turn, each for
// its frame duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class Animate extends IntervalAction {
	private final Animation animation;

	protected Animate(Animation animation) {
		super(total(animation));
		this.animation = animation;
	}

	private static float total(Animation a) {
		float d = 0;
		for (int i = 0; i < a.getFrameCount(); i++)
			d += a.getFrameDuration(i);
		return d;
	}

	// The last frame stays shown when it ends.
	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	public void update(float t) {
		int n = animation.getFrameCount();
		if (n == 0)
			return;
		float at = t * duration, end = 0;
		int i = 0;
		while (i < n - 1 && at >= (end += animation.getFrameDuration(i)))
			i++;
		Texture2D tex = animation.getFrameTexture(i);
		if (((Sprite) target).getTexture() != tex)
			((Sprite) target).setTexture(tex);
	}

	@Override
	public Animate copy() {
		return new Animate(animation);
	}

	@Override
	public Animate reverse() {
		Texture2D[] r = new Texture2D[animation.getFrameCount()];
		for (int i = 0; i < r.length; i++)
			r[i] = animation.getFrameTexture(r.length - 1 - i);
		return new Animate(new Animation(animation.getId(), r.length > 0 ? animation.getFrameDuration(0) : 0, r));
	}
}
