/*
 * Enlarges its content by 1.1 about its centre while a press it consumed is held. consumeEvents
 * makes any press inside its bounds count as consumed.
 */
package com.abc.android.game.display;

import com.abc.android.game.graphics.Graphics;

public class ZoomDisplay extends GroupDisplay {
	private static final float ZOOM_SCALE = 1.1f;

	public ZoomDisplay() {
		setConsumeEvents(true);
	}

	private void applyZoom(Graphics graphics) {
		if (hasActiveTouches()) {
			graphics.scale(ZOOM_SCALE, ZOOM_SCALE,
					getWidth() / 2, getHeight() / 2);
		}
	}

	@Override
	protected void updateAnimations(Graphics graphics) {
		applyZoom(graphics);
		super.updateAnimations(graphics);
	}
}
