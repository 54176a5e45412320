/*
 * Loads the game font from the asset "font.ttf" on first use and keeps it in a static field. Later
 * calls get the same Typeface.
 */
package com.abc.android.xiao.view;

import android.content.Context;
import android.graphics.Typeface;

import com.abc.android.game.AppContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FontLoader {
	
	private static Typeface cachedTypeface;
	protected static Logger logger = LoggerFactory.getLogger(FontLoader.class);
	
	public static Typeface getTypeface() {
		// If loading fails, the error is logged and Typeface.DEFAULT is cached in its place. The
		// file is then not tried again in this process.
		if(cachedTypeface == null) {
			try {
				Context c = AppContext.getContext();
				cachedTypeface = Typeface.createFromAsset(c.getResources().getAssets(), "font.ttf");
			} catch(Exception e) {
				logger.error("create typeface error", e);
				cachedTypeface = Typeface.DEFAULT;
			}
		}
		return cachedTypeface;
	}
	
	
}
