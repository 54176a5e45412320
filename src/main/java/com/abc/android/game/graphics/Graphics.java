package com.abc.android.game.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for the GL renderer: draws onto a Canvas over a frame bitmap that resize makes. Stage y
 * grows upward from the bottom-left corner; images and text are drawn upright.
 */
public class Graphics {

	private Bitmap frame;
	private Canvas canvas;
	private AssetManager assets;

	/**
	 * Makes a new frame bitmap of the surface's size.
	 */
	public void resize(int width, int height) {
		// Every resize replaces the frame, and beginFrame then clears it.
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);
		beginFrame();
	}

	/**
	 * Clears the frame and sets the matrix back to the bottom-left origin with y up.
	 */
	public void beginFrame() {
		// Drops any saves left over from the last frame, so the flip below is never applied twice.
		canvas.restoreToCount(1);
		frame.eraseColor(Color.TRANSPARENT);
		canvas.save();
		// Stage (0, 0) lands on the bitmap's bottom-left: on an 800-high frame, stage y 10 is
		// bitmap row 790.
		canvas.translate(0, frame.getHeight());
		canvas.scale(1, -1);
	}

	/**
	 * @return the frame bitmap drawn into
	 */
	public Bitmap getBitmap() {
		return frame;
	}

	public void save() {
		canvas.save();
	}

	public void restore() {
		// The bottom-left origin set by beginFrame stays.
		if (canvas.getSaveCount() > 2) {
			canvas.restore();
		}
	}

	public void translate(float x, float y) {
		canvas.translate(x, y);
	}

	public void translate(float x, float y, float z) {
		// z is ignored, since the canvas is flat.
		canvas.translate(x, y);
	}

	public void scale(float sx, float sy) {
		canvas.scale(sx, sy);
	}

	public void scale(float sx, float sy, float px, float py) {
		canvas.scale(sx, sy, px, py);
	}

	/**
	 * Rotates by deg degrees about the axis (x, y, z); on a plane only the z axis turns.
	 */
	public void rotate(float deg, float x, float y, float z) {
		if (z != 0) {
			// The sign of z sets the turn direction; rotations about only the x or y axis do
			// nothing.
			canvas.rotate(z > 0 ? deg : -deg);
		}
	}

	public void rotateAround(float deg, float px, float py) {
		canvas.rotate(deg, px, py);
	}

	public void setAssets(AssetManager assets) {
		this.assets = assets;
	}

	public AssetManager getAssets() {
		// Created on first use when none was set.
		if (assets == null) {
			assets = new AssetManager();
		}
		return assets;
	}

	public Texture getTexture(String name) {
		return getAssets().getTexture(name);
	}

	void clipRect(Rect clip) {
		canvas.clipRect(clip);
	}

	void fillRect(float width, float height, Paint paint) {
		canvas.drawRect(0, 0, width, height, paint);
	}

	/**
	 * Draws the region of the bitmap (all of it when null) upright into (0, 0, width, height).
	 */
	void drawImage(Bitmap bitmap, Rect region, float width, float height, Paint paint) {
		canvas.save();
		// Flips about the middle of the target so the image shows upright and stays inside (0, 0,
		// width, height).
		canvas.scale(1, -1, 0, height / 2);
		canvas.drawBitmap(bitmap, region, new RectF(0, 0, width, height), paint);
		canvas.restore();
	}

	/**
	 * Draws the text upright with its baseline at y.
	 */
	public void drawText(String text, float x, float y, Paint paint) {
		canvas.save();
		// Flips about the baseline so the glyphs are upright while the baseline stays at y.
		canvas.scale(1, -1, 0, y);
		canvas.drawText(text, x, y, paint);
		canvas.restore();
	}
}
