package com.abc.android.game;

/**
 * UI 任务包装，执行出错时记录日志
 * 
 *
 */
final class UiRunnable implements Runnable {

    final Runnable task;

    UiRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Dropped before the task runs, so a task that posts itself again gets a new wrapper that
        // cancel finds, and the map does not keep finished tasks.
        MainThreadExecutor.pending.remove(task);
        try {
            task.run();
        } catch (Exception e) {
            MainThreadExecutor.log.error("execute ui runnable error", e);
        }
    }
}
