/*
 * Shows an image centred on its target that grows in, holds, then shrinks and fades, and is
 * removed at the end. Each tick chooses one of three phases from the progress and sets the scale
 * and alpha for it. drawLabel then draws the texture centred and scaled about its own centre.
 */
package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Texture;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.particle.Effect;

public class PulsingScore extends Effect
{
	private DrawState drawState;
	private float scale;
	private float alpha;

	public PulsingScore(int imageResId, long duration)
	{
		drawState = new DrawState();
		drawState.setImage(Integer.valueOf(imageResId));
		setDuration(duration);
		setRemoveAtEnd(true);
		scale = 1.0f;
		alpha = 1.0f;
	}

	private void drawPulse(DisplayNode target)
	{
		float max = 0.06f;
		// Scale runs from 0.6 at progress 0 to 1.0 at 0.06; at 0.03 it is 0.8.
		scale = 0.6f + 0.4f * (getProgress() / max);
		alpha = 1.0f;
		drawLabel(target);
	}

	private void drawSteady(DisplayNode target)
	{
		scale = 1.0f;
		alpha = 1.0f;
		drawLabel(target);
	}

	private void drawFade(DisplayNode target)
	{
		float min = 0.7f;
		float max = 1.0f;
		// Over progress 0.7 to 1.0, scale falls from 1.0 to 0.6 and alpha from 1.0 to 0; at 0.85
		// both are midway, at 0.8 and 0.5.
		scale = (1 - 0.4f * (getProgress() - min) / (max - min));
		alpha = (1 - (getProgress() - min) / (max - min));
		drawLabel(target);
	}

	// 1: growing in, 2: holding, 3: shrinking and fading out
	private int phase()
	{
		float progress = getProgress();
		return progress <= 0.06 ? 1 : progress <= 0.7 ? 2 : 3;
	}

	private void drawLabel(DisplayNode target)
	{
		Graphics g = target.getGraphics();
		g.save();

		Texture texture = drawState.getTexture(g);
		g.translate((float) ((target.getWidth() - texture.getWidth()) / 2),
				(float) ((target.getHeight() - texture.getHeight()) / 2));
		g.scale(scale, scale, texture.getWidth() / 2, texture.getHeight() / 2);
		drawState.setAlpha(alpha);
		drawState.setWidth(texture.getWidth());
		drawState.setHeight(texture.getHeight());
		drawState.draw(g);

		g.restore();
	}

	@Override
	protected void notifyTick(DisplayNode target)
	{
		super.notifyTick(target);

		if (phase() == 1)
		{
			drawPulse(target);
		}

		if (phase() == 2)
		{
			drawSteady(target);
		}

		if (phase() == 3)
		{
			drawFade(target);
		}
	}
}
