/*
 * Runs a Runnable repeatedly on its own thread, gated by pause, resume and stop flags guarded by
 * this object's monitor. The worker starts paused, so nothing runs after start() until resume() is
 * called; with pauseEachRun, each resume allows exactly one run. stop is permanent: the loop exits
 * once the current run returns, and a later start() throws. Exceptions from the task are logged
 * and, if stopOnError is set, stop the loop.
 */
package com.abc.android.game.util;

import java.util.concurrent.ThreadFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PausableTask implements Runnable {

	private ThreadFactory threadFactory;
	private Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Volatile: the worker thread reads these flags outside the lock.
	 */
	private volatile boolean paused = true;
	private volatile boolean stopped = false;
	private boolean stopOnError = false;
	private boolean pauseEachRun = false;
	
	private Runnable task;
	
	public PausableTask(Runnable task) {
		this.task = task;
	}
	
	private synchronized void waitIfPaused() {
		// Checked again after each wakeup; stop ends the wait.
		while (paused && !stopped) {
			try {
				this.wait();
			} catch (InterruptedException e) {
				// An interrupt doesn't end the wait; the loop re-checks the flags and waits again.
				e.printStackTrace();
			}
		}
	}
	
	public void setThreadFactory(ThreadFactory threadFactory) {
		this.threadFactory = threadFactory;
	}
	
	public void start() {
		if (stopped) {
			throw new IllegalStateException("the executor has been stoped");
		}
		if (threadFactory == null) {
			threadFactory = new NamedThreadFactory(getClass());
		}
		// Each call creates another thread running the same loop over the shared flags.
		threadFactory.newThread(this).start();
	}
	
	public void setStopOnError(boolean stopOnError) {
		this.stopOnError = stopOnError;
	}
	
	public synchronized void stop() {
		// Takes effect only after the current run finishes; a paused worker wakes and ends.
		this.stopped = true;
		notifyAll();
	}
	
	/**
	 * 每次执行runnable之后自动暂停
	 * @param pauseEachRun
	 */
	public void setPauseEachRun(boolean pauseEachRun) {
		this.pauseEachRun = pauseEachRun;
	}
	
	public synchronized void resume() {
		paused = false;
		notifyAll();
	}
	
	public synchronized void pause() {
		paused = true;
	}
	
	public boolean isPaused() {
		return paused;
	}

	public boolean isStopped() {
		return stopped;
	}
	
	public boolean isStopOnError() {
		return stopOnError;
	}
	
	public boolean isPauseEachRun() {
		return pauseEachRun;
	}
	
	public ThreadFactory getThreadFactory() {
		return threadFactory;
	}
	
	@Override
	public void run() {
		while (!stopped) {
			waitIfPaused();
			if (stopped) {
				break;
			}
			if (pauseEachRun) {
				// Pausing before the run rather than after means a resume() during the run lets
				// the next run proceed.
				pause();
			}
			try {
				task.run();
			} catch (Exception e) {
				logger.error("execute runnable task error", e);
				if (stopOnError) {
					stop();
				}
			}
		}
	}
}
