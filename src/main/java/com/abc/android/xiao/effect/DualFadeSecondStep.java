/*
 * Second half of a DualFadeSwap: animates the second display and, when done, calls the swap's
 * onComplete, which is empty in DualFadeSwap itself.
 */
package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.particle.PositionEffect;

class DualFadeSecondStep extends PositionEffect
{
	final DualFadeSwap owner;

	DualFadeSecondStep(DualFadeSwap swap, DisplayNode target, float fromX, float fromY, float toX,
			float toY, long duration)
	{
		super(target, fromX, fromY, toX, toY, duration);
		owner = swap;
	}

	@Override
	protected void notifyEnd(DisplayNode target)
	{
		super.notifyEnd(target);
		owner.onComplete();
	}
}
