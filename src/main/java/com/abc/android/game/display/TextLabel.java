package com.abc.android.game.display;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.abc.android.game.graphics.Graphics;

/**
 * A node that draws its text over its look, in white, centred in its height and aligned in its
 * width.
 */
public class TextLabel extends DisplayNode {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;
	private int lineCount;

	public TextLabel() {
		paint.setColor(Color.WHITE);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextSize(float size) {
		paint.setTextSize(size);
	}

	public void setTypeface(Typeface typeface) {
		paint.setTypeface(typeface);
	}

	/**
	 * @param lineCount
	 *            the most lines shown, 0 for all
	 */
	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	/**
	 * @param alignment
	 *            0 left, 1 centre, 2 right
	 */
	public void setAlignment(int alignment) {
		// Indexes Paint.Align.values(), so only 0, 1 and 2 are valid; any other value throws
		// ArrayIndexOutOfBoundsException.
		paint.setTextAlign(Paint.Align.values()[alignment]);
	}

	@Override
	protected void drawContent(Graphics graphics) {
		super.drawContent(graphics);
		if (text == null) {
			return;
		}
		String[] lines = text.split("\n");
		// With lineCount 2 and three lines of text, only the first two are drawn.
		int count = lineCount > 0 ? Math.min(lineCount, lines.length) : lines.length;
		Paint.FontMetrics fm = paint.getFontMetrics();
		float lineHeight = fm.descent - fm.ascent;
		float x = paint.getTextAlign() == Paint.Align.LEFT ? 0
				: paint.getTextAlign() == Paint.Align.CENTER ? getWidth() / 2f : getWidth();
		// Stage y grows upward, so this is the block's upper edge: height 30 and one 20-high line
		// give top 25, leaving 5 above and below.
		float top = (getHeight() + count * lineHeight) / 2;
		for (int i = 0; i < count; i++) {
			graphics.drawText(lines[i], x, top - i * lineHeight + fm.ascent, paint);
		}
	}
}
