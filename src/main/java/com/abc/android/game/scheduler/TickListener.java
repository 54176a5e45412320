package com.abc.android.game.scheduler;

/**
 * Receives one call per timer frame.
 */
public interface TickListener {

	/**
	 * This method is invoked when a game frame should be updated.
	 *
	 */
	void onTick();
}
