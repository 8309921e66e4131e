// Stand-in for the WiEngine engine class of this name: the engine's view (nothing is drawn on it). On construction it hands
// its activity to the Director, which starts afresh; once its size is known it tells the Director's listeners
// onSurfaceCreated and onSurfaceChanged(w, h); touches go to the Director's touch dispatch, a fling to the running scene
// (when it has gestures enabled), the back key to the running scene's onBackButton (false lets the activity handle it).
package com.wiyun.engine.opengl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends SurfaceView {
	private final GestureDetector gestures;
	private int reportedWidth, reportedHeight;

	public WYGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Director.getInstance().attachContext(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				return Director.getInstance().dispatchFling(e1, e2, vx, vy);
			}
		});
	}

	// a view replaced by a newer one (a recreated activity) no longer talks to the Director
	private boolean current() {
		return Director.getInstance().getContext() == getContext();
	}

	private void report(int w, int h) {
		if (w <= 0 || h <= 0 || (w == reportedWidth && h == reportedHeight) || !current())
			return;
		reportedWidth = w;
		reportedHeight = h;
		Director.getInstance().surfaceChanged(w, h);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		report(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		report(right - left, bottom - top);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (reportedWidth > 0 && current())
			Director.getInstance().surfaceDestroyed();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestures.onTouchEvent(event);
		Director.getInstance().dispatchTouch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && Director.getInstance().dispatchBackKey())
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
