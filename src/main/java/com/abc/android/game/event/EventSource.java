package com.abc.android.game.event;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps listeners by event id and calls them in the order they were added. Events are delivered at
 * once by dispatchEvent(e, false); post queues them until dispatchGameEvents.
 */
public class EventSource {

	public Logger logger = LoggerFactory.getLogger(getClass());

	private final Map<Integer, List<EventListener>> listeners = new ConcurrentHashMap<Integer, List<EventListener>>();
	private final Queue<GameEvent> queue = new ConcurrentLinkedQueue<GameEvent>();

	public void addListener(EventListener listener, int id) {
		List<EventListener> list = listeners.get(id);
		if (list == null) {
			// Delivery iterates over a snapshot, so a listener added during delivery first hears
			// the next event.
			list = new CopyOnWriteArrayList<EventListener>();
			listeners.put(id, list);
		}
		list.add(listener);
	}

	/**
	 * @param queued
	 *            false delivers the event at once on the caller's thread, true queues it
	 */
	public void dispatchEvent(GameEvent event, boolean queued) {
		if (queued) {
			queue.add(event);
			return;
		}
		List<EventListener> list = listeners.get(event.getId());
		if (list == null) {
			return;
		}
		for (EventListener listener : list) {
			// One failing listener must not stop the others from hearing the event.
			try {
				listener.onEvent(event);
			} catch (Exception e) {
				logger.error("event " + event.getId() + " listener error", e);
			}
		}
	}

	public void post(GameEvent event) {
		dispatchEvent(event, true);
	}

	/**
	 * Delivers the events queued so far; those queued meanwhile wait for the next call.
	 */
	public void dispatchGameEvents() {
		// Bounded by the size at entry, so a listener that posts on every event cannot keep this
		// loop running.
		for (int n = queue.size(); n > 0; n--) {
			GameEvent event = queue.poll();
			// Null when another thread has already drained the queue.
			if (event == null) {
				return;
			}
			dispatchEvent(event, false);
		}
	}
}
