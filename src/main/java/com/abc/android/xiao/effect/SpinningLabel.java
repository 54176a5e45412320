package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Texture;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.particle.Effect;

public class SpinningLabel extends Effect
{
	private static final int ROTATION_ANGLE = 270;

	private DrawState transform;
	private float scale;

	public SpinningLabel(int imageResId, long duration)
	{
		transform = new DrawState();
		transform.setImage(Integer.valueOf(imageResId));
		transform.setCentered(true);
		setDuration(duration);
		setLoop(false);
		scale = 1.0f;
	}

	private void drawAt(DisplayNode target, float offsetX, float offsetY)
	{
		Graphics g = target.getGraphics();
		g.save();

		Texture texture = transform.getDrawable(g);
		g.translate((target.getWidth() - texture.getWidth()) / 2 + offsetX,
				(target.getHeight() - texture.getHeight()) / 2 + offsetY);
		g.scale(scale, scale, texture.getWidth() / 2, texture.getHeight() / 2);
		transform.draw(g);

		g.restore();
	}

	private void drawSpin(DisplayNode target)
	{
		// Progress 0 gives scale 1.0 and progress 1 gives 0.6; no rotation is applied.
		scale = 1 - 0.4f * (getProgress());
		// ROTATION_ANGLE is passed as a vertical offset, so the label is drawn 270 px below
		// centre.
		drawAt(target, 0, ROTATION_ANGLE);
	}

	@Override
	protected void notifyTick(DisplayNode target)
	{
		super.notifyTick(target);
		drawSpin(target);
	}
}
