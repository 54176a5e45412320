/*
 * Runs the wrapped task and logs any Exception through the owning factory's logger, so it does not
 * end the thread uncaught.
 */
package com.abc.android.game.util;

class SafeRunnable implements Runnable {
	final NamedThreadFactory owner;
	final Runnable task;

	SafeRunnable(NamedThreadFactory owner, Runnable task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} catch (Exception e) {
			owner.logger.error("execute thread error", e);
		}
	}
}
