/*
 * First half of a DualFadeSwap: animates the swap's first display and, when that animation ends,
 * hides it and hands over to the swap's second half.
 */
package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.particle.PositionEffect;

class DualFadeFirstStep extends PositionEffect
{
	final DualFadeSwap owner;

	DualFadeFirstStep(DualFadeSwap swap, DisplayNode target, float fromX, float fromY, float toX,
			float toY, long duration)
	{
		super(target, fromX, fromY, toX, toY, duration);
		owner = swap;
	}

	@Override
	protected void notifyEnd(DisplayNode target)
	{
		super.notifyEnd(target);
		owner.displayA.setVisible(false);
		owner.startSecondFade();
	}
}
