/*
 * A node of the display tree that holds position, size, scale, pivot and visibility, draws its
 * renderers, updates its animations each frame and routes key and touch events. Drawing enters
 * through draw, which sets up the canvas transform and then calls the overridable steps
 * updateAnimations, applyDrawState and drawContent in that order. Touches go through a per-node
 * TouchDispatcher, which converts them to local coordinates and calls back dispatchTouchEvent and
 * fireClick. Parent, stage and clock links let a node sum offsets and find a frame clock further
 * up the tree.
 */
package com.abc.android.game.display;

import android.view.KeyEvent;
import android.view.View;

import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Renderer;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.particle.Updatable;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchFilter;
import com.abc.android.game.touch.TouchListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayNode {
	private int offsetX;
	private int offsetY;

	private int width;
	private int height;
	private int pivotX;
	private int pivotY;

	private GroupDisplay parent;
	private DisplayStage stage;
	private FrameClock frameClock;
	private Graphics graphics;
	protected Logger logger = LoggerFactory.getLogger(getClass());
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean consumeEvents = false;
	private boolean visible = true;
	private TouchDispatcher touchDispatcher;
	private DrawState drawState;

	/**
	 * Copy-on-write lists let renderers and listeners be added or removed while a frame or event
	 * loop is iterating, because each loop walks a snapshot.
	 */
	private List<Renderer<Object>> drawables;
	private List<Updatable> animations;
	private List<TouchFilter> touchFilters;
	private List<TouchListener> clickListeners;
	private List<View.OnKeyListener> keyListeners;

	public DisplayNode() {
		touchDispatcher = new TouchDispatcher(this);
		drawState = new DrawState();
		drawables = new CopyOnWriteArrayList<Renderer<Object>>();
		animations = new CopyOnWriteArrayList<Updatable>();
		touchFilters = new CopyOnWriteArrayList<TouchFilter>();
		clickListeners = new CopyOnWriteArrayList<TouchListener>();
		keyListeners = new CopyOnWriteArrayList<View.OnKeyListener>();
	}

	/**
	 * Listeners are asked in add order. Once one returns true, the short-circuit skips onKey for
	 * every later listener, and a listener that throws is logged and counts as not consuming.
	 */
	protected boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
		boolean consume = false;
		for (View.OnKeyListener listener : keyListeners) {
			try {
				if (consume || listener.onKey(null, keyCode, event)) {
					consume = true;
				}
			} catch (Exception e) {
				logger.error("disptch key event error", e);
			}

		}
		return consume;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void addKeyListener(View.OnKeyListener listener) {
		keyListeners.add(listener);
	}

	public void addAnimation(Updatable animation) {
		this.animations.add(animation);
	}

	/**
	 * The first filter that accepts the event consumes it and ends the loop. With no accepting
	 * filter, the node still consumes when it has any click listener or consumeEvents is set,
	 * which is what lets TouchDispatcher track the press for a later click.
	 */
	protected boolean dispatchTouchEvent(TouchEvent event) {
		boolean consume = false;
		for (TouchFilter filter : touchFilters) {
			try {
				if (filter.accept(event)) {
					consume = true;
					break;
				}
			} catch (Exception e) {
				logger.error("disptch touch event error", e);
			}

		}
		if (!consume && (clickListeners.size() > 0 || consumeEvents)) {
			consume = true;
		}
		return consume;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	/**
	 * remove the animation
	 * 
	 * @param animation
	 */
	public void removeAnimation(Updatable animation) {
		animations.remove(animation);
	}

	public void setParent(GroupDisplay parent) {
		this.parent = parent;
	}

	/**
	 * draw the drawable list
	 * 
	 * @param graphics
	 */
	protected void drawContent(Graphics graphics) {
		// Renderers run in add order, and each receives this node so it can read the node's size
		// and state.
		for (Renderer<Object> child : drawables) {
			child.render(graphics, this);
		}
	}

	protected void updateAnimations(Graphics graphics) {
		for (Updatable animation : animations) {
			animation.update(this);
		}
	}

	public void setStage(DisplayStage stage) {
		this.stage = stage;
	}

	public void setFrameClock(FrameClock frameClock) {
		this.frameClock = frameClock;
	}

	/**
	 * The state is resized to the current width and height right before drawing, so size changes
	 * show on the next frame.
	 */
	protected void applyDrawState(Graphics graphics) {
		drawState.setWidth(width);
		drawState.setHeight(height);
		drawState.draw(graphics);
	}

	public void addDrawable(Renderer<?> drawable) {
		drawables.add((Renderer<Object>) drawable);
	}

	/**
	 * remove the drawable
	 * 
	 * @param drawable
	 */
	public void removeDrawable(Renderer<?> drawable) {
		drawables.remove(drawable);
	}

	public void addClickListener(TouchListener listener) {
		clickListeners.add(listener);
	}

	public void removeClickListener(TouchListener listener) {
		clickListeners.remove(listener);
	}

	public void removeKeyListener(View.OnKeyListener listener) {
		keyListeners.remove(listener);
	}

	/**
	 * fire all click listener
	 */
	protected void fireClick(TouchEvent event) {
		for (TouchListener listener : clickListeners) {
			try {
				listener.onTouch(null);
			} catch (Exception e) {
				logger.error("dispatch click event error", e);
			}
		}
	}

	public void addTouchFilter(TouchFilter touchFilter) {
		touchFilters.add(touchFilter);
	}

	public void removeTouchFilter(TouchFilter touchFilter) {
		touchFilters.remove(touchFilter);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setConsumeEvents(boolean consumeEvents) {
		this.consumeEvents = consumeEvents;
	}

	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		if (!isVisible()) {
			return false;// if the ele invisible, skip event
		}
		return dispatchKeyEvent(keyCode, event);
	}

	/**
	 * An invisible node and its whole subtree receive no events, because a group reaches its
	 * children only through this call.
	 */
	public boolean handleTouchEvent(TouchEvent event) {
		if (!isVisible()) {
			return false;// if the ele invisible, skip event
		}

		return touchDispatcher.dispatch(event);
	}

	/**
	 * Sums offsetX up the parent chain, without scale or pivot. Example: offset 10 in a parent at
	 * 30 under a root at 5 gives 45.
	 */
	public int getAbsoluteX() {
		int value = this.offsetX;
		if (parent == null) {
			// this is a root element
			return value;
		} else {
			// this is a child
			return value + parent.getAbsoluteX();
		}
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Ticks only this node's own clock, not an inherited one. Between save and restore, offset and
	 * then scale apply to everything drawn here, and animations update before the draw state. The
	 * pivot translation comes after the draw state, so only drawContent is shifted by it.
	 */
	public void draw(Graphics graphics) {
		if (!isVisible()) {
			return;
		}
		this.graphics = graphics;
		if (frameClock != null) {
			frameClock.tick();
		}
		graphics.save();
		graphics.translate(getOffsetX(), getOffsetY());
		graphics.scale(getScaleX(), getScaleY());
		updateAnimations(graphics);
		applyDrawState(graphics);
		graphics.translate(pivotX, pivotY);
		drawContent(graphics);
		graphics.restore();
	}

	public int getAbsoluteY() {
		int value = offsetY;
		if (parent == null) {
			// this is a root element
			return value;
		} else {
			// this is a child
			return value + parent.getAbsoluteY();
		}
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public DisplayStage getStage() {
		return stage;
	}

	public void setPivotX(int pivotX) {
		this.pivotX = pivotX;
	}

	/**
	 * get the parent
	 * 
	 * @return the parent or null if it is root
	 */
	public GroupDisplay getParent() {
		return parent;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getPivotY() {
		return pivotY;
	}

	public int getPivotX() {
		return pivotX;
	}

	public void setPivotY(int pivotY) {
		this.pivotY = pivotY;
	}

	public boolean isConsumeEvents() {
		return consumeEvents;
	}

	/**
	 * Looks for a clock in a set order: this node's own clock, then the parent chain, then the
	 * stage. It returns null when none is set anywhere.
	 */
	public FrameClock getFrameClock() {
		if (frameClock != null) {
			return frameClock;
		} else if (parent != null) {
			return parent.getFrameClock();
		} else if (stage != null) {
			return stage.getFrameClock();
		}
		return null;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	/**
	 * True while any pointer that pressed this node and was consumed has not yet been released.
	 */
	public boolean hasActiveTouches() {
		return touchDispatcher.hasActive();
	}

	public void addDrawArg(Object drawArg) {
		drawState.addArg(drawArg);
	}

	public void addIntDrawArg(int drawArg) {
		drawState.addArg(Integer.valueOf(drawArg));
	}
	
}
