/*
 * An event source whose FrameTimer, built in the constructor, calls back into this loop on every
 * tick through a GameLoopTickListener.
 */
package com.abc.android.game.scheduler;

import com.abc.android.game.event.EventSource;

public class GameLoop extends EventSource {

	/** The timer for this game loop. */
	protected FrameTimer timer;

	public GameLoop() {
		timer = new FrameTimer();
		timer.setListener(new GameLoopTickListener(this));
	}

	public FrameTimer getTimer() {
		return timer;
	}
}
