package com.abc.android.game.graphics;

import android.graphics.Paint;

/**
 * Draws a texture's region at its size, like DrawState draws an image.
 */
public class Camera {

	private int width;
	private int height;
	private Texture texture;
	/**
	 * Bitmap filtering smooths the image when it is stretched to width x height.
	 */
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	public void draw(Graphics g) {
		// Nothing is drawn until a texture is set; with the size left at 0 the target rectangle is
		// empty.
		if (texture != null) {
			texture.draw(g, width, height, paint);
		}
	}
}
