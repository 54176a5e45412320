/*
 * Draws a prop image that moves in a straight line from a start point to a destination as the
 * effect progresses, and is removed when the effect ends. Callers set the image, start point,
 * destination and prop. On each tick the position is worked out again from the progress, and the
 * centred image is drawn there inside a save/restore pair.
 */
package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.geom.Point2D;
import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.particle.Effect;
import com.abc.android.xiao.domain.Prop;

public class PropIcon extends Effect
{
	private Prop prop;
	private Point2D start;
	private Point2D destination;
	private DrawState drawState;

	public PropIcon()
	{
		drawState = new DrawState();
		drawState.setCentered(true);
		setRemoveAtEnd(true);
	}

	private void drawProp(DisplayNode target)
	{
		Graphics g = target.getGraphics();
		g.save();

		Point2D position = computePosition();
		g.translate((float) position.getX(), (float) position.getY());
		drawState.draw(g);
		g.restore();
	}

	// Point on the line from start to destination, by the current progress
	private Point2D computePosition()
	{
		// start and destination must both be set before the first tick. With start (0,0),
		// destination (100,0) and progress 0.25, the icon is 25 units along the line.
		double radian = this.start.angleTo(destination.getX(), destination.getY());
		double radius = this.start.distanceTo(destination.getX(), destination.getY());
		return this.start.polarOffset(radian, radius * getProgress());
	}

	public void setImage(int resID)
	{
		drawState.setImage(Integer.valueOf(resID));
	}

	public void setPosition(Point2D position)
	{
		this.start = position;
	}

	public void setProp(Prop prop)
	{
		this.prop = prop;
	}

	public void setTarget(Point2D point)
	{
		this.destination = point;
	}

	@Override
	protected void notifyTick(DisplayNode target)
	{
		super.notifyTick(target);
		drawProp(target);
	}

	public Prop getProp()
	{
		return prop;
	}
}
