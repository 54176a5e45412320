/*
 * Scales the screen about its center on each tick. It grows linearly from 0 to full size during
 * the first 40% of the duration, then swings around full size with a shrinking swing.
 */
package com.abc.android.game.particle;

import com.abc.android.game.display.DisplayNode;

public class PulseEffect extends Effect {

	private static final float PEAK_TIME = 0.4f;
	private static final float BOUNCE_AMPLITUDE = 0.2f;
	private static final float BASE_SCALE = 1f;

	public PulseEffect(DisplayNode screen, long duration) {
		setDuration(duration);
		screen.addAnimation(this);
	}

	private void applyScale(DisplayNode screen, float scale) {
		int centerX = screen.getWidth() / 2;
		int centerY = screen.getHeight() / 2;
		screen.getGraphics().scale(scale, scale, centerX, centerY);
	}

	@Override
	protected void notifyTick(DisplayNode screen) {
		super.notifyTick(screen);

		float progress = getProgress();
		if (progress < PEAK_TIME) { // linear growth from 0 to BASE_SCALE
			float t = progress / PEAK_TIME; // t∈[0,1]
			applyScale(screen, t);
		} else { // damped oscillation around BASE_SCALE
			float t = (progress - PEAK_TIME) / (1f - PEAK_TIME); // t∈[0,1]

			// One sine cycle whose height fades to zero: at progress 0.55, t is 0.25 and the scale
			// is 1 + 0.2 × 0.75 = 1.15; at progress 1 it is back to 1.
			float expansion = (float) (Math.sin(2 * Math.PI * t) * BOUNCE_AMPLITUDE * (1 - t));

			applyScale(screen, expansion + BASE_SCALE);
		}
	}
}
