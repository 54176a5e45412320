package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;

/**
 * Swaps two displays: the first one is animated and hidden, then the second
 * one is shown and animated.
 */
public class DualFadeSwap
{
	/**
	 * Each of the two steps gets half of this duration.
	 */
	private long duration;
	DisplayNode displayA;
	private DisplayNode displayB;

	public DualFadeSwap(DisplayNode first, DisplayNode second, long duration)
	{
		this.duration = duration;
		displayA = first;
		displayB = second;
		// The second display stays hidden until the first step ends.
		displayB.setVisible(false);

		startFirstFade();
	}

	private void startFirstFade()
	{
		displayA.setVisible(true);
		new DualFadeFirstStep(this, displayA, 1.0f, 1.0f, 0.0f, 1.0f, duration / 2);
	}

	final void startSecondFade()
	{
		displayB.setVisible(true);
		new DualFadeSecondStep(this, displayB, 0.0f, 1.0f, 1.0f, 1.0f, duration / 2);
	}

	/**
	 * Called when the second step ends; subclasses override it to react to the finished swap.
	 */
	public void onComplete()
	{
	}
}
