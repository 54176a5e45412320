/*
 * Persists values as JSON strings in the app's private SharedPreferences file, named after its
 * package, using Gson with the date pattern yyyy-MM-dd HH:mm:ss. Every getter reads the stored
 * JSON and deserializes it to the requested class or generic Type. It falls back to the given
 * default when the key is missing or empty or the JSON can't be parsed. Every write commits
 * synchronously.
 */
package com.abc.android.game.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.abc.android.game.AppContext;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class PreferenceStore {
	
	private Gson gson;
	
	public PreferenceStore() {
		this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}
	
	private SharedPreferences getPreferences() {
		String pkg = AppContext.getContext().getPackageName();
		return AppContext.getContext().getSharedPreferences(pkg, Context.MODE_PRIVATE);
	}
	
	public int getInt(String key, int defaultValue) {
		// Reads the stored JSON back as a String (put(key, 5) stores "5") and then parses it;
		// non-numeric text throws NumberFormatException.
		String value = get(key, (String) null);
		return value != null ? Integer.parseInt(value) : defaultValue;
	}

	public long getLong(String key, long defaultValue) {
		String value = get(key, (String) null);
		return value != null ? Long.parseLong(value) : defaultValue;
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		// A removed key holds JSON null, which keeps the default too.
		Boolean value = get(key, Boolean.class, defaultValue);
		return value != null ? value : defaultValue;
	}
	
	public <T> T get(String key, Class<T> clazz) {
		return get(key, clazz, null);
	}
	
	public <T> T get(String key, Class<T> clazz, T defaultValue) {
		try {
			SharedPreferences preferences = getPreferences();
			String json = preferences.getString(key, null);
			if (json != null && json.length() > 0) {
				// A stored JSON null deserializes to null and replaces the default.
				defaultValue = gson.fromJson(json, clazz);
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
	
	public <T> T get(String key, Type type) {
		return get(key, type, null);
	}
	
	public <T> T get(String key, Type type, T defaultValue) {
		try {
			SharedPreferences preferences = getPreferences();
			String json = preferences.getString(key, null);
			if (json != null && json.length() > 0) {
				defaultValue = gson.fromJson(json, type);
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	public String get(String key, String defaultValue) {
		return get(key, String.class, defaultValue);
	}
	
	public void clear() {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		for (String key : preferences.getAll().keySet()) {
			// On SharedPreferences a null string value removes the key, so this empties the file.
			editor.putString(key, null);
		}
		editor.commit();
	}
	
	public void remove(String key) {
		put(key, null);
	}
	
	public void put(String key, Object obj) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		// put(key, null) stores the text "null" rather than deleting the key.
		editor.putString(key, gson.toJson(obj));
		editor.commit();
	}
}
