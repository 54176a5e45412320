/*
 * Static access to the application's resources and assets, each call resolving the Resources of
 * AppContext's context afresh. Lookups that can fail fall back instead of throwing: asset opens
 * return null, the version code falls back to "1" and strings fall back to "*". Drawables and
 * bitmaps loaded from resources get a high target density, so they scale as they would on a
 * high-density screen.
 */
package com.abc.android.game.resource;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.abc.android.game.AppContext;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceHelper {
	
	private static Logger logger = LoggerFactory.getLogger(ResourceHelper.class);
	
	public static Bitmap loadBitmap(int id, BitmapFactory.Options options) {
		return BitmapFactory.decodeResource(getResources(), id, options);
	}
	
	/**
	 * Returns null rather than throwing when the asset can't be opened; AssetLoader.exists treats
	 * that null as absent.
	 */
	public static InputStream openAsset(String file) {
		try {
			return getResources().getAssets().open(file);
		} catch (IOException e) {
			return null;
		}
	}
	
	public static String getVersionCode() {
		String version = "1";
		try {
			Context context = AppContext.getContext();
			// Any failure, such as the package lookup throwing, leaves the "1" default.
			version = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return version;
	}
	
	public static String getString(int id) {
		return getFormattedString(id);
	}
	
	/**
	 * Formats the resource string with args; any failure, including a bad format, is logged and
	 * yields "*".
	 */
	public static String getFormattedString(int id, Object... args) {
		try {
			return getResources().getString(id, args);
		} catch (Exception e) {
			logger.error("get resource String error " + id, e);
			return "*";
		}
	}
	
	public static AssetFileDescriptor openAssetFd(String file) {
		try {
			return getResources().getAssets().openFd(file);
		} catch (IOException e) {
			return null;
		}
	}
	
	private static Resources getResources() {
		return AppContext.getContext().getResources();
	}

	public static Drawable loadDrawable(int id) {
		Drawable drawable = getResources().getDrawable(id);
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) drawable;
			bd.setTargetDensity(DisplayMetrics.DENSITY_HIGH);
		}
		return drawable;
	}

	public static Bitmap loadBitmapAtDensity(int id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inTargetDensity = DisplayMetrics.DENSITY_HIGH;
		return loadBitmap(id, options);
	}
}
