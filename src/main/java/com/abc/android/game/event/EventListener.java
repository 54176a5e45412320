package com.abc.android.game.event;

/**
 * Hears the game events of the ids it was added for.
 */
public interface EventListener {

	/**
	 * Runs on the delivering thread; if it throws, EventSource logs the error and the next
	 * listener still runs.
	 */
	void onEvent(GameEvent event);
}
