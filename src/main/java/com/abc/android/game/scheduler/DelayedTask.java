/*
 * A scheduled task that runs once: when the deadline fixed at construction has passed, it submits
 * itself and removes its entry from the scheduler's task map.
 */
package com.abc.android.game.scheduler;

class DelayedTask extends ScheduledTask {

	private long deadline;

	public DelayedTask(Scheduler scheduler, Runnable task, long delayMs) {
		super(scheduler, task);
		this.deadline = scheduler.now() + delayMs;
	}

	@Override
	public void submit() {
		if (scheduler.now() >= deadline) {
			super.submit();

			scheduler.tasks.remove(task);
		}
	}
}
