/*
 * Turns Android motion events into stage-space TouchEvents and offers each one to the stage layers
 * from the highest index down, stopping at the first layer that consumes it. The touch point is
 * flipped to a bottom-up y axis and then mapped through the same centred, aspect-preserving fit
 * that FrameRenderer uses for drawing.
 */
package com.abc.android.game.display;

import android.view.MotionEvent;
import android.view.View;

import com.abc.android.game.geom.Point2D;
import com.abc.android.game.touch.TouchEvent;

import java.util.Collection;
import java.util.LinkedList;

class StageTouchHandler implements View.OnTouchListener {
	final DisplayStage stage;

	StageTouchHandler(DisplayStage stage) {
		this.stage = stage;
	}

	/**
	 * Example with a 1080x1600 surface and a 480x800 stage: rateW is 2.25 and rateH is 2, so the
	 * scale is 2 and the 120 spare pixels leave a margin of 60 on the left. A touch at (540, 400)
	 * becomes y 1200 and x 480, and then (240, 600).
	 */
	private Point2D toStageCoords(float touchX, float touchY) {
		float y = touchY;
		y = stage.surface.getHeight() - y;
		float rateW = (float) stage.surface.getWidth() / stage.width;
		float rateH = (float) stage.surface.getHeight() / stage.height;
		float minRate = Math.min(rateW, rateH);
		float x = touchX, margin;
		if (rateW > rateH) {
			// something outside the x direction
			margin = (stage.surface.getWidth() - stage.width * minRate) / 2;
			x = x - margin;
		} else {
			// something outside the y direction
			margin = (stage.surface.getHeight() - stage.height * minRate) / 2;
			y = y - margin;
		}
		x = x / minRate;
		y = y / minRate;
		return new Point2D(x, y);
	}

	private TouchEvent createTouchEvent(MotionEvent event, int pointerIndex) {
		if (pointerIndex < 0) {
			// there is no event.
			return null;
		}
		Point2D point = toStageCoords(event.getX(pointerIndex),
				event.getY(pointerIndex));
		TouchEvent ret = new TouchEvent();
		ret.setAction(getActionType(event));
		ret.setPosX(point.getX());
		ret.setPosY(point.getY());
		ret.setPointer(event.getPointerId(pointerIndex));
		return ret;
	}

	private Collection<TouchEvent> createTouchEvents(MotionEvent event) {
		Collection<TouchEvent> ret = new LinkedList<TouchEvent>();
		// A move event carries every pointer that is down, so each pointer gets its own event.
		// Other actions concern only the pointer at the action index.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// generate move event for all living pointers
			int pointerCount = event.getPointerCount();
			for (int i = 0; i < pointerCount; i++) {
				ret.add(createTouchEvent(event, i));
			}
		} else {
			ret.add(createTouchEvent(event, event.getActionIndex()));
		}
		return ret;
	}

	private int getActionType(MotionEvent event) {
		int ret;
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN
				|| event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
			ret = TouchEvent.ACTION_DOWN; // press
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP
				|| event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
			ret = TouchEvent.ACTION_UP; // release
		} else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			ret = TouchEvent.ACTION_UP; // release
		} else if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
			ret = TouchEvent.ACTION_UP; // release
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			ret = TouchEvent.ACTION_MOVE; // move
		} else {
			ret = -1;// can not parse.
		}
		return ret;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		for (TouchEvent stageEvent : createTouchEvents(event)) {
			boolean consume = false;
			// event for top element first
			for (int i = stage.layers.length - 1; i >= 0; i--) {
				DisplayNode ele = stage.layers[i];
				if (ele == null) {
					continue;
				}
				// dispatch the event
				if (consume || ele.handleTouchEvent(stageEvent)) {
					consume = true;
				}
			}
			handled = handled || consume;
		}
		// refresh blocks this thread for up to two seconds while it waits for the surface to draw
		// a frame.
		if (handled && stage.renderOnTouch) {
			stage.refresh();
		}
		return handled;
	}

}
