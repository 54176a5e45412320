package com.abc.android.game.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.abc.android.game.resource.BitmapLoader;
import com.abc.android.game.resource.ResourceHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads and caches the images drawn: drawables by id and asset images by name, each at its own
 * pixel size.
 */
public class AssetManager {

	/**
	 * Drawable ids (Integer) and asset names (String) share one map; an Integer never equals a
	 * String, so the two kinds cannot clash.
	 */
	private final Map<Object, Texture> textures = new ConcurrentHashMap<Object, Texture>();
	private final BitmapLoader loader = new BitmapLoader();

	public AssetManager() {
		loader.setConfig(Bitmap.Config.ARGB_8888);
	}

	/**
	 * @return the drawable's image, or null when it can not be decoded
	 */
	public Texture loadImage(int id) {
		Texture texture = textures.get(id);
		if (texture == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decoded at the drawable's own pixel size instead of scaled to the screen density.
			options.inScaled = false;
			texture = cache(id, ResourceHelper.loadBitmap(id, options));
		}
		return texture;
	}

	/**
	 * @return the asset image, or null when it is missing
	 */
	public Texture getTexture(String name) {
		Texture texture = textures.get(name);
		if (texture == null) {
			texture = cache(name, loader.loadBitmap(name));
		}
		return texture;
	}

	private Texture cache(Object key, Bitmap bitmap) {
		// A failed load is not cached, so every later call tries again.
		if (bitmap == null) {
			return null;
		}
		Texture texture = new Texture(bitmap);
		textures.put(key, texture);
		return texture;
	}
}
