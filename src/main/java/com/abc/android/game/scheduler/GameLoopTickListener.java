/*
 * On each timer tick, dispatches a GameEvent built with -1 and then calls dispatchGameEvents on
 * the loop.
 */
package com.abc.android.game.scheduler;

import com.abc.android.game.event.GameEvent;

class GameLoopTickListener implements TickListener {

	final GameLoop loop;

	public GameLoopTickListener(GameLoop loop) {
		this.loop = loop;
	}

	@Override
	public void onTick() {
		try {
			loop.dispatchEvent(new GameEvent(-1), false);
		} catch (Exception e) {
			loop.logger.error("dispatch tick event error", e);
		}

		// Separate try blocks let game events still go out when the tick event throws, and keep
		// exceptions off the timer thread.
		try {
			loop.dispatchGameEvents();
		} catch (Exception e) {
			loop.logger.error("dispatch game event error", e);
		}
	}
}
