/*
 * Delayed task that ExitDialog.exitGame posts. When it runs, the exit finishes.
 */
package com.abc.android.xiao.view.dialog;

class ExitTask implements Runnable {
	final ExitDialog exitDialog;
	ExitTask(ExitDialog exitDialog) {
		this.exitDialog = exitDialog;
	}
	public void run() {
		exitDialog.finishApp();
	}
}
