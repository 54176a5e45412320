package com.abc.android.game.graphics;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The look of a node: a fill colour when set, then its images (an Integer arg is a drawable id, a
 * Texture is drawn as it is), stretched to width x height or at their own size when unset.
 */
public class DrawState {

	/**
	 * Draw iterates over a snapshot, so args may change while a frame is being drawn.
	 */
	private final List<Object> args = new CopyOnWriteArrayList<Object>();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Integer color;
	private float alpha = 1;
	private int width;
	private int height;
	private boolean centered;
	private Rect clip;

	public void addArg(Object arg) {
		args.add(arg);
	}

	/**
	 * Makes arg the only image; null leaves none.
	 */
	public void setImage(Object arg) {
		args.clear();
		if (arg != null) {
			args.add(arg);
		}
	}

	public void setColor(Integer color) {
		this.color = color;
	}

	public void setAlpha(float alpha) {
		// Clamped to 0..1: 1.5 becomes 1 and -0.2 becomes 0.
		this.alpha = Math.max(0, Math.min(1, alpha));
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Centred states are drawn about the origin instead of from it.
	 */
	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	public void setClip(Rect clip) {
		this.clip = clip;
	}

	/**
	 * @return the first image's texture, or null when there is none
	 */
	public Texture getTexture(Graphics g) {
		for (Object arg : args) {
			Texture texture = toTexture(g, arg);
			if (texture != null) {
				return texture;
			}
		}
		return null;
	}

	private Texture toTexture(Graphics g, Object arg) {
		if (arg instanceof Integer) {
			// Decoded through the asset cache on every draw; a drawable that does not decode gives
			// null and is skipped.
			return g.getAssets().loadImage((Integer) arg);
		}
		return arg instanceof Texture ? (Texture) arg : null;
	}

	public void draw(Graphics g) {
		if (color == null && args.isEmpty()) {
			return;
		}
		// The outer save lets the closing restore drop the clip together with everything else.
		g.save();
		if (clip != null) {
			g.clipRect(clip);
		}
		if (color != null) {
			paint.setColor(color);
			// The colour's own alpha is scaled: a colour alpha of 128 at alpha 0.5 gives 64.
			paint.setAlpha((int) (Color.alpha(color) * alpha));
			g.save();
			fit(g, width, height);
			g.fillRect(width, height, paint);
			g.restore();
		}
		paint.setColor(Color.BLACK);
		// Bitmaps take only the paint's alpha: alpha 0.5 gives 127.
		paint.setAlpha((int) (255 * alpha));
		for (Object arg : args) {
			Texture texture = toTexture(g, arg);
			if (texture != null) {
				int w = width > 0 ? width : texture.getWidth();
				int h = height > 0 ? height : texture.getHeight();
				// Each image saves and restores, so the centring offset never adds up across
				// images.
				g.save();
				fit(g, w, h);
				texture.draw(g, w, h, paint);
				g.restore();
			}
		}
		g.restore();
	}

	private void fit(Graphics g, int w, int h) {
		if (centered) {
			// With w 65 this shifts by -32.5, since the division is done in float.
			g.translate(-w / 2f, -h / 2f);
		}
	}
}
