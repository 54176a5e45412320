/*
 * Draws the node's renderers and then a second draw state that is resized to the node on every
 * frame and carries the clip rectangle and extra arguments set through setClipRect and
 * addDrawParam.
 */
package com.abc.android.game.display;

import android.graphics.Rect;

import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Graphics;

public class ClippedDisplay extends DisplayNode {
	private DrawState clipState;

	public ClippedDisplay() {
		clipState = new DrawState();
	}

	@Override
	protected void drawContent(Graphics graphics) {
		super.drawContent(graphics);
		clipState.setWidth(getWidth());
		clipState.setHeight(getHeight());
		clipState.draw(graphics);
	}

	public void setClipRect(Rect clipRect) {
		clipState.setClip(clipRect);
	}

	public void addDrawParam(Object param) {
		clipState.addArg(param);
	}
}
