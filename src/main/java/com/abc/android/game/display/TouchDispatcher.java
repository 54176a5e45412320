/*
 * Tracks presses on one node and turns press, move and release events into calls to the node's
 * dispatchTouchEvent and fireClick. A press inside the node's bounds that the node consumes marks
 * its pointer as active, and only active pointers get moves and releases. A release fires a click
 * when the pointer stayed less than MAX_CLICK_MOVE from the press on both axes.
 */
package com.abc.android.game.display;

import com.abc.android.game.touch.TouchEvent;

import java.util.Collection;
import java.util.HashSet;

class TouchDispatcher {
	private static final int MAX_CLICK_MOVE = 60;
	final DisplayNode owner;
	private float startX;
	private float startY;
	// the largest offset on one axis from the press position, used to check
	// whether the release is a click
	private float maxMove;
	private Collection<Integer> activePointers;

	public TouchDispatcher(DisplayNode owner) {
		this.owner = owner;
		activePointers = new HashSet<Integer>();
	}

	/**
	 * The bounds are inclusive and in local coordinates, from 0 up to the width and the height.
	 */
	private boolean isInside(float x, float y) {
		return x >= 0 && x <= owner.getWidth() && y >= 0
				&& y <= owner.getHeight();
	}

	private boolean onMove(TouchEvent event) {
		if (!activePointers.contains(event.getPointer())) {
			// skip this event
			return false;
		}
		TouchEvent localEvent = toLocal(event);
		// Keeps the largest offset from the press seen so far; moving away and back is no click.
		maxMove = Math.max(maxMove, Math.abs(localEvent.getPosX() - startX));
		maxMove = Math.max(maxMove, Math.abs(localEvent.getPosY() - startY));
		return owner.dispatchTouchEvent(localEvent);
	}

	private boolean onRelease(TouchEvent event) {
		if (!activePointers.contains(event.getPointer())) {
			// skip this event
			return false;
		}
		TouchEvent localEvent = toLocal(event);
		owner.dispatchTouchEvent(localEvent);
		activePointers.remove(localEvent.getPointer());
		// Example: a press at (10, 10) followed by a move to (80, 20) sets maxMove to 70, so no
		// click fires. Staying within 59 on each axis would fire one.
		if (maxMove < MAX_CLICK_MOVE) {
			owner.fireClick(localEvent);
		}
		return false;
	}

	private boolean onPress(TouchEvent event) {
		TouchEvent localEvent = toLocal(event);
		if (!isInside(localEvent.getPosX(), localEvent.getPosY())) {
			return false;
		}
		boolean consume = owner.dispatchTouchEvent(localEvent);
		if (consume) {
			activePointers.add(localEvent.getPointer());
			startX = localEvent.getPosX();
			startY = localEvent.getPosY();
			maxMove = 0;
		}
		return consume;
	}

	/**
	 * Subtracts only the owner's offset, not its scale or pivot. Each nested node subtracts its
	 * own offset, because the group passes the already-local event down to its children.
	 */
	private TouchEvent toLocal(TouchEvent event) {
		int x = event.getPosX() - owner.getOffsetX();
		int y = event.getPosY() - owner.getOffsetY();
		TouchEvent localEvent = event.copy();
		localEvent.setPosX(x);
		localEvent.setPosY(y);
		return localEvent;
	}

	public boolean hasActive() {
		return activePointers.size() != 0;
	}

	public boolean dispatch(TouchEvent event) {
		boolean consume = false;
		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN: // press
			consume = onPress(event);
			break;
		case TouchEvent.ACTION_MOVE: // move
			consume = onMove(event);
			break;
		case TouchEvent.ACTION_UP: // release
			consume = onRelease(event);
			break;
		}
		return consume;
	}
}
