package com.abc.android.game.scheduler;

/**
 * Wraps a task so it is queued on the executor at most once at a time.
 */
class ScheduledTask implements Runnable {

	final Scheduler scheduler;
	protected Runnable task;
	private volatile boolean queued;

	public ScheduledTask(Scheduler scheduler, Runnable task) {
		this.scheduler = scheduler;
		this.task = task;
		this.queued = false;
	}

	public void submit() {
		// The queued flag is set on the tick thread and cleared on the executor thread; volatile
		// makes each see the other's change.
		if (!queued) {
			queued = true;
			scheduler.executor.execute(this);
		}
	}

	@Override
	public void run() {
		try {
			task.run();
		} catch (Exception e) {
			scheduler.logger.error("schedule runnable error", e);
		} finally {
			// Cleared even when the task throws, so a failing task can still be submitted again.
			queued = false;
		}
	}
}
