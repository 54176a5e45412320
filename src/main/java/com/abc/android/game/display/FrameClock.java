package com.abc.android.game.display;

/**
 * a clock that counts frames and measures time without the paused periods
 * 
 */
public class FrameClock {

	/**
	 * A clock that counts frames and measures time minus the paused time.
	 */
	private boolean paused;
	private long pauseStart;

	public FrameClock() {
		frameCount = 0;
		pausedTotal = 0;
	}

	private long frameCount;
	private long pausedTotal;

	/**
	 * forward the clock for one frame.
	 * 
	 */
	public void tick() {
		// Ticks while paused are not counted.
		if (!paused) {
			frameCount++;
		}
	}

	/**
	 * return the current time in millis minus the total paused time
	 * 
	 * @return the elapsed time
	 */
	public long getTime() {
		// While paused, elapsed time is frozen at the pause start.
		long current = paused ? pauseStart : System.currentTimeMillis();
		return current - pausedTotal;
	}

	/**
	 * return the current frame count
	 * 
	 * @return frame count
	 */
	public long getFrameCount() {
		return frameCount;
	}

	/**
	 * pause the clock
	 */
	public void pause() {
		// Pausing twice moves pauseStart, so the first paused period is lost from the total.
		paused = true;
		pauseStart = System.currentTimeMillis();
	}

	/**
	 * resume the clock
	 */
	public void resume() {
		paused = false;
		// Resume without an earlier pause subtracts the whole current time; calls must pair with
		// pause.
		pausedTotal += System.currentTimeMillis() - pauseStart;
	}
}
