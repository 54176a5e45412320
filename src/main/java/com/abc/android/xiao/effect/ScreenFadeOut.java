/*
 * Runs the scale change that ScreenEffects.hideWithShrink starts. Visibility is cleared only after
 * super.notifyEnd, so the whole shrink is shown before the node disappears.
 */
package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.particle.PositionEffect;

/**
 * Shrinking effect that hides its node once it finishes.
 */
final class ScreenFadeOut extends PositionEffect
{

	ScreenFadeOut(DisplayNode node, float fromScale, float toScale, long duration)
	{
		super(node, fromScale, toScale, duration);
	}

	@Override
	protected void notifyEnd(DisplayNode node)
	{
		super.notifyEnd(node);
		node.setVisible(false);
	}
}
