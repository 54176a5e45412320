package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.particle.PulseEffect;

public class ScreenEffects
{
	public static void freezeScreen(DisplayNode pad)
	{
		// The pad is made visible before the pulse so the effect is seen.
		pad.setVisible(true);
		new PulseEffect(pad, 400L);
	}

	public static void dimScreen(DisplayNode pad)
	{
		// The fade runs from 1.0 to 0.1 over 160 ms; the node is then hidden.
		new ScreenFadeOut(pad, 1.0F, 0.1F, 160L);
	}
}
