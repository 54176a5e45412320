/*
 * Thread-safe key-value bag whose typed getters convert stored values through their string form.
 * The backing ConcurrentHashMap is created on the first put; because it rejects null keys and
 * values, put drops null keys and treats a null value as removal.
 */
package com.abc.android.game.util;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataMap {
	private Map<Object, Object> data;

	/**
	 * 
	 * @param key
	 *            如果为null则不添加
	 * @param o
	 *            如果为null则移除这个键
	 */
	public synchronized void put(Object key, Object o) {
		if (key == null)
			return;
		if (data == null) {
			data = new ConcurrentHashMap<Object, Object>();
		}
		if (o == null) {
			data.remove(key);
		} else {
			data.put(key, o);
		}
	}

	/**
	 * Parsing via Double lets "3.7" read as int 3; a missing key gives a null string and so a
	 * NullPointerException, and out-of-range values narrow, e.g. 300 read as a byte becomes 44.
	 */
	public byte getByte(Object key) {
		return Double.valueOf(getString(key)).byteValue();
	}

	public short getShort(Object key) {
		return Double.valueOf(getString(key)).shortValue();
	}

	public int getInt(Object key) {
		return Double.valueOf(getString(key)).intValue();
	}

	public long getLong(Object key) {
		return Double.valueOf(getString(key)).longValue();
	}

	public float getFloat(Object key) {
		return Double.valueOf(getString(key)).floatValue();
	}

	public double getDouble(Object key) {
		return Double.parseDouble(getString(key));
	}

	public String getString(Object key) {
		Object o = getRaw(key);
		return o != null ? o.toString() : null;
	}

	public Object getRaw(Object key) {
		return data == null ? null : data.get(key);
	}

	/**
	 * Yields false for a missing key and for any text other than "true", ignoring case.
	 */
	public boolean getBoolean(Object key) {
		return Boolean.parseBoolean(getString(key));
	}

	public <T> T getTyped(Object key, Class<T> c) {
		Object o = getRaw(key);
		return (T) o;
	}

	public Map<Object, Object> getData() {
		// Read-only view backed by the live map, so later puts show through it.
		return data == null ? Collections.emptyMap()
				: Collections.unmodifiableMap(data);
	}

	public void setData(Map<Object, Object> map) {
		data = new ConcurrentHashMap<Object, Object>(map);
	}
}
