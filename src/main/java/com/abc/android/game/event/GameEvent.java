/*
 * Carries one event through EventSource, where getId picks the listeners that hear it. The data
 * object and named values travel with it, and put, getInt, getString and getRaw all share the one
 * params map.
 */
package com.abc.android.game.event;

import com.abc.android.game.util.DataMap;

/**
 * A game event: its id, an optional data object and named values.
 */
public class GameEvent {

	private final int id;
	private final Object data;
	private final DataMap params = new DataMap();

	public GameEvent(int id) {
		// Leaves data null, for events that carry nothing or only named values.
		this(id, null);
	}

	public GameEvent(int id, Object data) {
		this.id = id;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public Object getData() {
		return data;
	}

	public void put(Object key, Object value) {
		params.put(key, value);
	}

	public int getInt(Object key) {
		return params.getInt(key);
	}

	public String getString(Object key) {
		return params.getString(key);
	}

	public Object getRaw(Object key) {
		return params.getRaw(key);
	}
}
