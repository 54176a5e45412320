/*
 * Draws a score number at text size 30 that travels from a given origin toward the fixed point
 * (220, 580) as the effect progresses, and is removed at the end. setScore and setOrigin must be
 * called before the first tick. Each tick works out the point along the line and draws the text
 * there.
 */
package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.geom.Point2D;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.display.TextLabel;
import com.abc.android.game.particle.Effect;
import com.abc.android.xiao.view.FontLoader;

public class ScoreLabel extends Effect
{
	private static final int TARGET_X = 220;
	private static final int TARGET_Y = 580;
	private Point2D origin;
	private TextLabel label;

	public ScoreLabel()
	{
		label = new TextLabel();
		label.setTextSize(30);
		label.setTypeface(FontLoader.getTypeface());
		setRemoveAtEnd(true);
	}

	private void drawScore(DisplayNode target)
	{
		Graphics g = target.getGraphics();
		g.save();

		Point2D position = computePosition();
		g.translate((float) position.getX(), (float) position.getY());
		label.draw(g);
		g.restore();
	}

	// Point on the line from the origin to (220, 580), by the current progress
	private Point2D computePosition()
	{
		double radian = origin.angleTo(TARGET_X, TARGET_Y);
		double radius = origin.distanceTo(TARGET_X, TARGET_Y);
		// With the origin 500 units from the target and progress 0.4, the label is 200 units along
		// the line.
		return origin.polarOffset(radian, radius * getProgress());
	}

	public void setScore(int value)
	{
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
