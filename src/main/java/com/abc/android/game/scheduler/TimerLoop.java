/*
 * Performs one timer tick per run: it raises the tick count, stamps the tick time, calls the
 * listener, then sleeps for the rest of the interval.
 */
package com.abc.android.game.scheduler;

class TimerLoop implements Runnable {

	final FrameTimer timer;

	TimerLoop(FrameTimer timer) {
		this.timer = timer;
	}

	private void notifyListener() {
		if (timer.listener != null) {
			try {
				timer.listener.onTick();
			} catch (Exception e) {
				// Logging the exception keeps a failing listener from ending the tick before the
				// sleep.
				timer.logger.error("timer listener invoke error", e);
			}
		}
	}

	private void sleepRemaining(long elapsed) {
		// With a 25 ms interval, a 10 ms tick sleeps 15 ms, and a 30 ms tick still sleeps the 1 ms
		// minimum.
		long delay = Math.max(timer.intervalMs - elapsed, FrameTimer.MIN_DELAY);
		if (delay > 0) {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		long startTime = System.currentTimeMillis();
		timer.tickCount = timer.tickCount + 1;
		timer.lastTickTime = startTime;
		notifyListener();

		sleepRemaining(System.currentTimeMillis() - startTime);

	}
}
