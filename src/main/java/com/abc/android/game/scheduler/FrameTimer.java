/*
 * Drives a fixed-rate tick on its own named thread: a PausableTask runs a TimerLoop, which counts
 * ticks, records the tick time and calls the listener. start and stop resume and pause that
 * thread. The interval, tick count and last tick time are package fields that the loop writes.
 */
package com.abc.android.game.scheduler;

import com.abc.android.game.util.NamedThreadFactory;
import com.abc.android.game.util.PausableTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrameTimer {

	public static final int DEFAULT_INTERVAL_MS = 25;
	public static final long MIN_DELAY = 1;
	protected Logger logger = LoggerFactory.getLogger(getClass());

	TickListener listener;

	long intervalMs = DEFAULT_INTERVAL_MS;
	long lastTickTime = System.currentTimeMillis();
	long tickCount = 0l;

	private PausableTask loopThread;

	public FrameTimer() {
		// The loop thread starts here in the constructor, so ticks may begin before setListener;
		// the loop calls no listener while none is set.
		loopThread = new PausableTask(new TimerLoop(this));
		loopThread.setThreadFactory(new NamedThreadFactory(getClass()));
		loopThread.setPauseEachRun(false);
		loopThread.start();
	}

	public long getLastTickTime() {
		return lastTickTime;
	}

	public void setInterval(long intervalMs) {
		this.intervalMs = intervalMs;
	}

	public void setListener(TickListener listener) {
		this.listener = listener;
	}

	public long getTickCount() {
		return tickCount;
	}

	public boolean isRunning() {
		return !loopThread.isPaused();
	}

	public void start() {
		loopThread.resume();
	}

	public void stop() {
		loopThread.pause();
	}
}
