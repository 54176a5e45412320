/*
 * Decodes asset images into Bitmaps: loadBitmap opens the asset via AssetLoader, reads it into a
 * byte array and decodes it with one shared BitmapFactory.Options. The options are built lazily
 * from sampleSize and config on first use and then cached, so setSampleSize and setConfig only
 * affect decoding if called before the first load.
 */
package com.abc.android.game.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BitmapLoader {
	private int sampleSize = 1;
	/**
	 * RGB_565 stores 2 bytes per pixel and has no alpha channel.
	 */
	private Bitmap.Config config = Bitmap.Config.RGB_565;
	
	protected Logger logger = LoggerFactory.getLogger(getClass());
	private AssetLoader assetLoader = new AssetLoader();
	private BitmapFactory.Options options;
	
	private void closeQuietly(InputStream is) {
		try {
			if (is != null)
				is.close();
		} catch (IOException e) {
			logger.error("close bitmap input stream error", e);
		}
	}

	private byte[] readBytes(InputStream in) throws IOException {
		byte[] data = new byte[in.available()];
		in.read(data);
		return data;
	}


	@SuppressWarnings("deprecation")
	protected BitmapFactory.Options getOptions() {
		if (options == null) {
			options = new BitmapFactory.Options();
			options.inPreferredConfig = config;
			// A sample size of 2 halves each dimension, leaving a quarter of the pixels.
			options.inSampleSize = sampleSize;
			options.inTargetDensity = DisplayMetrics.DENSITY_HIGH;
		}
		return options;
	}
	
	public void setSampleSize(int sampleSize) {
		this.sampleSize = sampleSize;
	}
	
	public void setConfig(Bitmap.Config config) {
		this.config = config;
	}
	
	public boolean assetExists(String name) {
		return assetLoader.exists(name);
	}

	public int getSampleSize() {
		return sampleSize;
	}

	public Bitmap loadBitmap(String file) {
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = assetLoader.openAsset(file);
			byte[] data = readBytes(is);
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, getOptions());
		} catch (Exception e) {
			// A missing asset ends here too: openAsset returns null, readBytes then throws, and
			// the method returns null.
			logger.error("load bitmap error: " + file);
		} finally {
			closeQuietly(is);
		}
		return bitmap;
	}

	public Bitmap.Config getConfig() {
		return config;
	}
}
