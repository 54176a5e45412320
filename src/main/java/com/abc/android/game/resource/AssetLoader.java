/*
 * Opens files bundled in the APK assets through ResourceHelper, which yields null when an asset
 * can't be opened; exists relies on that null and closes the probe stream it opened.
 */
package com.abc.android.game.resource;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AssetLoader {
	
	private Logger logger = LoggerFactory.getLogger(getClass());
	
	private InputStream readAsset(String name) {
		InputStream stream = ResourceHelper.openAsset(name);
		if (stream != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("load resource form apk assets : " + name);
			}
		}
		return stream;
	}
	
	/**
	 * An IOException from closing the probe stream becomes a RuntimeException.
	 */
	public boolean exists(String name) {
		InputStream stream = readAsset(name);
		if (stream == null) {
			return false;
		}
		try {
			stream.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return true;
	}

	public InputStream openAsset(String name) {
		return readAsset(name);
	}
}
