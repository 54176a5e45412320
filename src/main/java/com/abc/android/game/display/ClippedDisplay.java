package com.abc.android.game.display;

import android.graphics.Rect;

import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Graphics;

/**
 * A node that applies a second draw state, with a clip and arguments, after its content is drawn.
 */
public class ClippedDisplay extends DisplayNode {
	private DrawState drawState2;

	public ClippedDisplay() {
		drawState2 = new DrawState();
	}

	@Override
	protected void drawContent(Graphics graphics) {
		// The clip state is applied after the drawables, so it affects only what is drawn later.
		super.drawContent(graphics);
		drawState2.setWidth(getWidth());
		drawState2.setHeight(getHeight());
		drawState2.draw(graphics);
	}

	public void setClipRect(Rect clipRect) {
		drawState2.setClip(clipRect);
	}

	public void addDrawParam(Object param) {
		drawState2.addArg(param);
	}
}
