/*
 * Translates the screen's graphics from one point toward another as the effect progresses, and
 * registers itself with the screen when built. Without a target it moves to (0, 0); without a
 * duration it takes 200.
 */
package com.abc.android.game.particle;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.geom.Point2D;

public class VectorMoveEffect extends Effect {

	private Point2D from, to;
	
	public VectorMoveEffect(DisplayNode screen, Point2D from) {
		this(screen, from, new Point2D(0.0, 0.0));
	}
	
	public VectorMoveEffect(DisplayNode screen, Point2D from, long duration) {
		this(screen, from, new Point2D(0.0, 0.0), duration);
	}

	public VectorMoveEffect(DisplayNode screen, Point2D from, Point2D to) {
		this(screen, from, to, 200);
	}

	public VectorMoveEffect(DisplayNode screen, Point2D from, Point2D to, long duration) {
		this.from = from;
		this.to = to;
		setDuration(duration);
		screen.addAnimation(this);
	}

	@Override
	protected void notifyTick(DisplayNode screen) {
		super.notifyTick(screen);

		float progress = getProgress();
		// From (100, 0) to (0, 0) at progress 0.25 gives an x translation of 75.
		float translateX = from.getX() + (to.getX() - from.getX()) * progress;
		float translateY = from.getY() + (to.getY() - from.getY()) * progress;

		screen.getGraphics().translate(translateX, translateY);
	}

}
