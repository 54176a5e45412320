/*
 * A scheduled task that submits itself whenever its next run time has passed, then sets the next
 * run one interval later.
 */
package com.abc.android.game.scheduler;

class RepeatingTask extends ScheduledTask {

	private long interval;
	private long nextRun;

	public RepeatingTask(Scheduler scheduler, Runnable task, long intervalMs, long delayMs) {
		super(scheduler, task);
		this.interval = intervalMs;
		this.nextRun = scheduler.now() + delayMs;
	}

	@Override
	public void submit() {
		if (scheduler.now() >= nextRun) {
			super.submit();
			// The interval counts from submission: with an interval of 1000, a task submitted at
			// 5000 next runs at 6000.
			nextRun = scheduler.now() + interval;
		}
	}
}
