/*
 * Interpolates a pair of values from start to end over the effect's duration and applies them on
 * each tick. By default they are scale factors about the screen center; with centering off they
 * are a translation. Each constructor registers the effect with the screen.
 */
package com.abc.android.game.particle;

import com.abc.android.game.display.DisplayNode;

public class PositionEffect extends Effect {

	private float startX;
	private float startY;
	private float endX;
	private float endY;
	private boolean centered;

	/**
	 * Uses from for both axes and to for both axes, with a default duration of 200.
	 */
	public PositionEffect(DisplayNode screen, float from, float to) {
		this(screen, from, to, 200);
	}

	public PositionEffect(DisplayNode screen, float startX, float startY, float endX, float endY, long duration) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.centered = true;
		setDuration(duration);
		screen.addAnimation(this);
	}

	public PositionEffect(DisplayNode screen, float from, float to, long duration) {
		this(screen, from, from, to, to, duration);
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	@Override
	protected void notifyTick(DisplayNode screen) {
		super.notifyTick(screen);

		float progress = getProgress();
		// With start 0.5, end 1 and progress 0.5, this gives 0.75.
		float translateX = startX + (endX - startX) * progress;
		float translateY = startY + (endY - startY) * progress;

		if (centered) {
			int centerX = screen.getWidth() / 2;
			int centerY = screen.getHeight() / 2;
			screen.getGraphics().scale(translateX, translateY, centerX, centerY);
		} else {
			screen.getGraphics().translate(translateX, translateY);
		}
	}

}
