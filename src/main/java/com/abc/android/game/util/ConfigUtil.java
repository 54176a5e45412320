/*
 * Read-only application settings, loaded once when the class initializes from config.properties
 * and then config-ext.properties at the classpath root into one shared Properties. Because the
 * second file loads later, its keys replace equal keys from the first, and a missing file is
 * skipped. The typed getters parse on read, so a malformed number throws NumberFormatException
 * instead of returning the default.
 */
package com.abc.android.game.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Properties;

public class ConfigUtil {

	private static Properties properties;

	static {
		loadFile("/config.properties");
		loadFile("/config-ext.properties");
		System.out.println(properties);
	}

	public static int getInt(String key, int defaultValue) {
		String value = properties.getProperty(key);
		return value != null ? Integer.parseInt(value) : defaultValue;
	}

	public static long getLong(String key, long defaultValue) {
		String value = properties.getProperty(key);
		return value != null ? Long.parseLong(value) : defaultValue;
	}

	public static String getString(String key) {
		String v = properties.getProperty(key);
		// Maps an empty value to null, unlike getString(key, defaultValue), which returns the
		// empty string as is.
		if (v != null && v.intern().isEmpty()) {
			v = null;
		}
		return v;
	}

	public static String getString(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public static Collection<Object> getKeys() {
		return properties.keySet();
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		String value = properties.getProperty(key);
		return value != null ? Boolean.parseBoolean(value) : defaultValue;
	}

	public static void loadFile(String name) {
		try {
			if (properties == null) {
				properties = new Properties();
			}
			InputStream is = ConfigUtil.class.getResourceAsStream(name);
			if (is != null) {
				try {
					properties.load(is);
				} finally {
					is.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
