package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.geom.Point2D;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.display.TextLabel;
import com.abc.android.game.particle.Effect;
import com.abc.android.xiao.view.FontLoader;

public class ScoreLabel extends Effect
{
	private static final int MIN_X = 220;
	private static final int MAX_X = 580;
	private Point2D origin;
	private TextLabel label;

	public ScoreLabel()
	{
		label = new TextLabel();
		label.setTextSize(30);
		label.setTypeface(FontLoader.getTypeface());
		setLoop(true);
	}

	private void drawScore(DisplayNode target)
	{
		Graphics g = target.getGraphics();
		g.save();

		Point2D head = computePosition();
		g.translate((float) head.getX(), (float) head.getY());
		label.draw(g);
		g.restore();
	}

	// Point on the line from the origin to (220, 580), by the current progress
	private Point2D computePosition()
	{
		// MIN_X and MAX_X are used as the target's x and y, so the label always heads to (220,
		// 580).
		double radian = origin.angleTo(MIN_X, MAX_X);
		double radius = origin.distanceTo(MIN_X, MAX_X);
		return origin.polarOffset(radian, radius * getProgress());
	}

	public void setScore(int value)
	{
		// The score is shown as plain decimal text.
		label.setText("" + value);
	}

	public void setOrigin(Point2D position)
	{
		origin = position;
	}

	@Override
	protected void notifyTick(DisplayNode target)
	{
		super.notifyTick(target);
		drawScore(target);
	}
}
