/*
 * Sleeps the given delay on the pool thread, then runs the task; any exception, including an
 * interrupt during the sleep, is logged and the task skipped.
 */
package com.abc.android.game;

/**
 * 
 * 延迟任务
 * 
 */
final class DelayedRunnable implements Runnable {

    final long delay;
    final Runnable task;

    DelayedRunnable(long delay, Runnable task) {
        this.delay = delay;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (delay > 0) {
                Thread.sleep(delay);
            }
            task.run();
        } catch (Exception e) {
            BackgroundExecutor.log.error("execute deamon runnable error", e);
        }
    }
}
