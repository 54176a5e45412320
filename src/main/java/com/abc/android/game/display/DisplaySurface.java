/*
 * An OpenGL ES 2.0 surface view that acts as its own renderer and forwards GL lifecycle callbacks
 * to registered FrameListeners. Transparency, on-demand rendering and clearing come from layout
 * attributes or setters, and they are applied when the view is first attached to a window. Each
 * created GL surface gets a new Graphics, which is resized on surface change and handed to
 * listeners on every frame. Callers can block in requestFrameAndWait until a frame is drawn or the
 * surface is destroyed, because both paths notify on this object.
 */
package com.abc.android.game.display;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.util.ReflectUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplaySurface extends GLSurfaceView implements GLSurfaceView.Renderer {
	private static final String TRANSPARENT_ATTR = "transparent";
	private static final String PAINT_WHEN_DIRTY_ATTR = "paintWhenDirty";
	private static final String CLEAR_BEFORE_PAINT_ATTR = "clearBeforePaint";
	private Graphics graphics;
	private boolean transparent;
	private boolean paintWhenDirty;
	private boolean clearBeforePaint;
	private List<FrameListener> frameListeners;
	private boolean attached;
	protected Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * create the display
	 */
	public DisplaySurface(Context context) {
		super(context);
		readAttributes(null);
	}

	public DisplaySurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	/**
	 * The defaults are opaque, render only on request, and clear each frame. Attributes are read
	 * without a namespace, and Boolean.parseBoolean turns any value other than a case-insensitive
	 * "true" into false.
	 */
	private void readAttributes(AttributeSet attrs) {
		attached = false;
		transparent = false;
		paintWhenDirty = true;
		clearBeforePaint=true;
		frameListeners = new CopyOnWriteArrayList<FrameListener>();
		if (attrs != null) {
			try {
				String transparentValue = attrs.getAttributeValue(null,
						TRANSPARENT_ATTR);
				if (transparentValue != null) {
					transparent = Boolean.parseBoolean(transparentValue);
				}
				String paintWhenDirtyValue = attrs.getAttributeValue(null,
						PAINT_WHEN_DIRTY_ATTR);
				if (paintWhenDirtyValue != null) {
					paintWhenDirty = Boolean
							.parseBoolean(paintWhenDirtyValue);
				}
				String clearBeforePaintValue = attrs.getAttributeValue(null,
						CLEAR_BEFORE_PAINT_ATTR);
				if (clearBeforePaintValue != null) {
					clearBeforePaint = Boolean
							.parseBoolean(clearBeforePaintValue);
				}
			} catch (Exception e) {
				logger.error("parse attrs error", e);
			}
		}
	}

	/**
	 * Runs only on the first attach, so the transparent and paintWhenDirty setters matter only if
	 * called before that. GLSurfaceView needs the config chooser set before setRenderer and
	 * accepts setRenderer only once.
	 */
	private void configureEgl() {
		setEGLContextClientVersion(2);
		if (transparent) {
			// Asks for 8-bit RGBA with no depth or stencil buffer and a translucent holder, and
			// stacks the surface above the window.
			setEGLConfigChooser(8, 8, 8, 8, 0, 0);
			getHolder().setFormat(PixelFormat.TRANSPARENT);
			setZOrderOnTop(true);
		} else {
			setEGLConfigChooser(false);
			getHolder().setFormat(PixelFormat.RGB_565);
		}

		setRenderer(this);
		// When paintWhenDirty is off, the view keeps GLSurfaceView's continuous mode and draws
		// every frame on its own.
		if (paintWhenDirty) {
			setRenderMode(RENDERMODE_WHEN_DIRTY);
		}
	}

	private void notifyFrameDraw() {
		// notify the renderer
		try {
			for (FrameListener listener : frameListeners) {
				listener.onDraw(graphics);
			}
		} catch (Exception e) {
			logger.error("[draw]invoke renderer error", e);
		}
	}

	/**
	 * request a frame and wait up to 2 seconds until it has been drawn
	 */
	public synchronized void requestFrameAndWait() {
		// Skips the wait when no surface exists yet or the view is not shown, since then no frame
		// would come to end it. wait releases the monitor so that onDrawFrame or surfaceDestroyed
		// can notify.
		if (graphics != null && getVisibility() == View.VISIBLE && isShown()) {
			requestRender();
			try {
				this.wait(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}// wait GLSurfaceView render the frame
		}
	}

	/**
	 * add the FrameListener
	 */
	public void addFrameListener(FrameListener listener) {
		frameListeners.add(listener);
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	/**
	 * remove the FrameListener
	 */
	public void removeFrameListener(FrameListener listener) {
		frameListeners.remove(listener);
	}

	public void setPaintWhenDirty(boolean paintWhenDirty) {
		this.paintWhenDirty = paintWhenDirty;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public void setClearBeforePaint(boolean clearBeforePaint) {
		this.clearBeforePaint = clearBeforePaint;
	}

	public boolean isPaintWhenDirty() {
		return paintWhenDirty;
	}

	public boolean isClearBeforePaint() {
		return clearBeforePaint;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!attached) {
			attached = true; // configure EGL only on the first attach
			configureEgl();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		logger.debug("onDetachedFromWindow");
		try {
			// detach without a GL thread so the running thread is not
			// terminated, then put it back
			Object thread = ReflectUtil.getField(this, GLSurfaceView.class,
					"mGLThread");
			ReflectUtil.setField(this, GLSurfaceView.class, "mGLThread", null);
			try {
				super.onDetachedFromWindow();
			} catch (Exception e) {
				// ignore this exception.
			}
			ReflectUtil.setField(this, GLSurfaceView.class, "mGLThread", thread);
		} catch (Exception e) {
			logger.error("can not prevent GLThread terminate", e);
			return;
		}
		try {
			// With mDetached cleared, GLSurfaceView does not build a new render thread on the next
			// attach and keeps the one restored above.
			ReflectUtil.setField(this, GLSurfaceView.class, "mDetached", false);
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (clearBeforePaint) {
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
					| GLES20.GL_DEPTH_BUFFER_BIT);
		}
		graphics.beginFrame();

		notifyFrameDraw();
		// Wakes any caller blocked in requestFrameAndWait once every listener has drawn.
		synchronized (this) {
			notifyAll();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		logger.debug("onSurfaceChanged");
		graphics.resize(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		logger.debug("onSurfaceCreated");
		// Listeners get the new Graphics in onCreate, before the first resize and the first frame.
		graphics = new Graphics();
		try {
			for (FrameListener listener : frameListeners) {
				listener.onCreate(graphics);
			}
		} catch (Exception e) {
			logger.error("[create]invoke renderer error", e);
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Copies an ancestor's visibility onto this view so that requestFrameAndWait sees it. The
		// check stops the setVisibility call from recursing through this view's own change.
		if (changedView != this) {
			setVisibility(visibility);
		}
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		logger.debug("surfaceDestroyed");
		// Queued ahead of the surface loss, so the GL thread runs it while its context is current.
		queueEvent(new Runnable() {
			public void run() {
				try {
					for (FrameListener listener : frameListeners) {
						listener.onDestroy(graphics);
					}
				} catch (Exception e) {
					logger.error("[destroy]invoke renderer error", e);
				}
			}
		});
		super.surfaceDestroyed(holder);
		// Also wakes waiters, so requestFrameAndWait returns when the surface goes away instead of
		// waiting out its timeout.
		synchronized (this) {
			notifyAll();
		}
	}
}
