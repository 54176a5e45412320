package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.particle.PulseEffect;

public class ScreenEffects
{
	public static void showWithPulse(DisplayNode node)
	{
		// The node is made visible before the pulse so the effect is seen.
		node.setVisible(true);
		new PulseEffect(node, 400L);
	}

	public static void hideWithShrink(DisplayNode node)
	{
		// The scale runs from 1.0 to 0.1 over 160 ms; the node is then hidden.
		new ScreenFadeOut(node, 1.0F, 0.1F, 160L);
	}
}
