/*
 * Draws an image centred horizontally and offset 270 vertically from the target's centre,
 * shrinking from full size to 0.6 as the effect progresses. Unlike PropIcon, PulsingScore and
 * ScoreLabel, it passes false to setRemoveAtEnd.
 */
package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Texture;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.particle.Effect;

public class SpinningLabel extends Effect
{
	private static final int OFFSET_Y = 270;

	private DrawState drawState;
	private float scale;

	public SpinningLabel(int imageResId, long duration)
	{
		drawState = new DrawState();
		drawState.setImage(Integer.valueOf(imageResId));
		drawState.setCentered(true);
		setDuration(duration);
		setRemoveAtEnd(false);
		scale = 1.0f;
	}

	private void drawAt(DisplayNode target, float offsetX, float offsetY)
	{
		Graphics g = target.getGraphics();
		g.save();

		Texture texture = drawState.getTexture(g);
		g.translate((target.getWidth() - texture.getWidth()) / 2 + offsetX,
				(target.getHeight() - texture.getHeight()) / 2 + offsetY);
		// Scaling about the texture's centre keeps the shrinking image centred on the same point.
		g.scale(scale, scale, texture.getWidth() / 2, texture.getHeight() / 2);
		drawState.draw(g);

		g.restore();
	}

	private void drawSpin(DisplayNode target)
	{
		// Progress 0.5 gives a scale of 0.8, and progress 1 gives 0.6.
		scale = 1 - 0.4f * (getProgress());
		// The label is drawn OFFSET_Y px above centre (stage y grows upward).
		drawAt(target, 0, OFFSET_Y);
	}

	@Override
	protected void notifyTick(DisplayNode target)
	{
		super.notifyTick(target);
		drawSpin(target);
	}
}
