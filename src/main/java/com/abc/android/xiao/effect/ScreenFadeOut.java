package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.particle.PositionEffect;

/**
 * Fade effect that hides its node once the fade finishes.
 */
final class ScreenFadeOut extends PositionEffect
{

	ScreenFadeOut(DisplayNode xoPad, float initialValue, float endValue, long duration)
	{
		super(xoPad, initialValue, endValue, duration);
	}

	@Override
	protected void notifyEnd(DisplayNode pad)
	{
		super.notifyEnd(pad);
		// Runs after the base end handling, so the node is hidden only at the very end.
		pad.setVisible(false);
	}
}
