package com.abc.android.game.graphics;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * An image, or the region of it set by setRegion, to draw.
 */
public class Texture {

	private final Bitmap bitmap;
	private Rect region;

	public Texture(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		// Once a region is set, the size is the region's, not the bitmap's.
		return region != null ? region.width() : bitmap.getWidth();
	}

	public int getHeight() {
		return region != null ? region.height() : bitmap.getHeight();
	}

	/**
	 * @param x
	 *            left of the region in image pixels, from the image's top-left corner
	 */
	public void setRegion(int x, int y, int width, int height) {
		// setRegion(10, 20, 32, 32) gives Rect(10, 20, 42, 52), in bitmap pixels with y growing
		// downward.
		region = new Rect(x, y, x + width, y + height);
	}

	void draw(Graphics g, float width, float height, Paint paint) {
		g.drawImage(bitmap, region, width, height, paint);
	}
}
