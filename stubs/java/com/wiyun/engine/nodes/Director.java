// Stand-in for the WiEngine engine class of this name: the singleton that runs scenes. A new GL view hands it its
// activity and starts it afresh (scenes, listeners, frame loop); the resource decoder stays. Scene stack changes take
// effect at the next frame. The frame loop runs on the main looper every 16 ms while not paused: it applies the scene
// change, runs what runOnGLThread queued, then advances the timers and actions of the running scene by the time elapsed
// since the previous frame (SystemClock.uptimeMillis, so a test advances game time by advancing the looper's clock).
package com.wiyun.engine.nodes;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResourceDecoder;

import java.util.ArrayList;
import java.util.List;

public class Director {
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String filename);
	}

	static final long FRAME_MS = 16;
	private static Director instance;
	private static ResourceDecoder decoder;
	private static float defaultInDensity = 1;

	private Context context;
	private Handler handler;
	private final Runnable frame = this::frame;
	final ArrayList<Scene> stack = new ArrayList<>();
	private Scene running;
	private final ArrayList<Runnable> glQueue = new ArrayList<>();
	private final ArrayList<IDirectorLifecycleListener> listeners = new ArrayList<>();
	private final ArrayList<Node> touched = new ArrayList<>();
	private boolean paused, ended, surfaceCreated;
	private int surfaceWidth, surfaceHeight;
	private long lastFrame;

	public static synchronized Director getInstance() {
		if (instance == null)
			instance = new Director();
		return instance;
	}

	public static void setResourceDecoder(ResourceDecoder d) {
		decoder = d;
	}

	public static ResourceDecoder getResourceDecoder() {
		return decoder;
	}

	public static void setDefaultInDensity(float d) {
		defaultInDensity = d;
	}

	// called by a new GL view: starts afresh, as a new process would
	public void attachContext(Context c) {
		if (handler != null)
			handler.removeCallbacks(frame);
		context = c;
		stack.clear();
		running = null;
		synchronized (glQueue) {
			glQueue.clear();
		}
		listeners.clear();
		touched.clear();
		Scheduler.getInstance().global.clear();
		paused = ended = surfaceCreated = false;
		surfaceWidth = surfaceHeight = 0;
		handler = new Handler(Looper.getMainLooper());
		startLoop();
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener l) {
		if (!listeners.contains(l))
			listeners.add(l);
	}

	// called by the GL view once its size is known
	public void surfaceChanged(int w, int h) {
		surfaceWidth = w;
		surfaceHeight = h;
		boolean first = !surfaceCreated;
		surfaceCreated = true;
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) {
			if (first)
				l.onSurfaceCreated();
			l.onSurfaceChanged(w, h);
		}
	}

	public void surfaceDestroyed() {
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners))
			l.onSurfaceDestroyed();
	}

	public WYSize getWindowSize() {
		if (surfaceWidth > 0 && surfaceHeight > 0)
			return WYSize.make(surfaceWidth, surfaceHeight);
		DisplayMetrics dm = (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
		return WYSize.make(dm.widthPixels, dm.heightPixels);
	}

	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	// scene stack (the running scene changes at the next frame)

	public Scene getRunningScene() {
		return running;
	}

	public void runWithScene(Scene s) {
		replaceScene(s);
	}

	public void pushScene(Scene s) {
		stack.add(s);
	}

	public void replaceScene(Scene s) {
		if (stack.isEmpty())
			stack.add(s);
		else
			stack.set(stack.size() - 1, s);
	}

	public void popScene() {
		if (stack.size() > 1)
			stack.remove(stack.size() - 1);
	}

	// threads

	public void runOnGLThread(Runnable r) {
		synchronized (glQueue) {
			glQueue.add(r);
		}
	}

	// a failure on the worker thread is rethrown on the main looper, as it would crash the app on a device
	public void runThread(final Runnable r) {
		final Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				r.run();
			} catch (final Throwable t) {
				h.post(() -> {
					if (t instanceof RuntimeException)
						throw (RuntimeException) t;
					if (t instanceof Error)
						throw (Error) t;
					throw new RuntimeException(t);
				});
			}
		}, "WiEngine-worker").start();
	}

	// lifecycle

	public void pause() {
		if (paused || ended)
			return;
		paused = true;
		if (handler != null)
			handler.removeCallbacks(frame);
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners))
			l.onDirectorPaused();
	}

	public void resume() {
		if (!paused || ended)
			return;
		paused = false;
		startLoop();
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners))
			l.onDirectorResumed();
	}

	public void end() {
		if (ended)
			return;
		ended = true;
		if (handler != null)
			handler.removeCallbacks(frame);
		Scene s = running;
		running = null;
		stack.clear();
		if (s != null)
			s.onExit();
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners))
			l.onDirectorEnded();
	}

	private void startLoop() {
		if (handler == null)
			return;
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	private void frame() {
		if (paused || ended)
			return;
		handler.postDelayed(frame, FRAME_MS);
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		Scene top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (top != running) {
			Scene old = running;
			running = top;
			touched.clear();
			if (old != null)
				old.onExit();
			if (top != null)
				top.onEnter();
		}
		List<Runnable> q;
		synchronized (glQueue) {
			q = new ArrayList<>(glQueue);
			glQueue.clear();
		}
		for (Runnable r : q)
			r.run();
		if (running != null) {
			ArrayList<Node> nodes = new ArrayList<>();
			running.collect(nodes);
			for (Node n : nodes)
				if (n.running)
					n.tick(dt);
		}
		Scheduler.getInstance().tick(dt);
	}

	// input from the GL view

	public void dispatchTouch(MotionEvent e) {
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touched.clear();
			if (running == null)
				return;
			WYPoint p = convertToGL(e.getX(), e.getY());
			ArrayList<Node> candidates = new ArrayList<>();
			running.collectTouch(candidates);
			for (Node n : candidates) {
				if (!n.running || !n.touchEnabled || (!n.takesTouchAnywhere() && !n.hit(p.x, p.y)))
					continue;
				touched.add(n);
				if (n.wyTouchesBegan(e))
					break;
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			for (Node n : new ArrayList<>(touched))
				if (n.running)
					n.wyTouchesMoved(e);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			ArrayList<Node> l = new ArrayList<>(touched);
			touched.clear();
			for (Node n : l)
				if (n.running) {
					if (action == MotionEvent.ACTION_UP)
						n.wyTouchesEnded(e);
					else
						n.wyTouchesCancelled(e);
				}
		}
	}

	public boolean dispatchBackKey() {
		return running != null && running.onBackButton();
	}

	public boolean dispatchFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
		return running != null && running.gestureEnabled && running.onFling(e1, e2, vx, vy);
	}
}
