/*
 * Rotates the screen's graphics around an anchor point, with the angle interpolated from from to
 * to over the duration.
 */
package com.abc.android.game.particle;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.geom.Point2D;

public class SlideEffect extends Effect {

	private float from, to;
	private Point2D anchor;

	public SlideEffect(DisplayNode screen, float from, float to, Point2D anchor, long duration) {
		this.from = from;
		this.to = to;
		this.anchor = anchor;
		setDuration(duration);
		setRemoveAtEnd(true);
		screen.addAnimation(this);
	}

	@Override
	public void update(DisplayNode screen) {
		// The rotation comes after super.update, so on the last frame it is applied after onEnd
		// and removal. From 0 to 90 at progress 0.5 gives 45.
		super.update(screen);
		float angle = from + getProgress() * (to - from);
		screen.getGraphics().rotateAround(angle, anchor.getX(), anchor.getY());
	}

}
