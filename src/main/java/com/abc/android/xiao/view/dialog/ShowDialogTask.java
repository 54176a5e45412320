/*
 * Main-thread task for BaseDialog.showLoading. It hands the message to showDialog, which checks
 * the showing flag.
 */
package com.abc.android.xiao.view.dialog;

class ShowDialogTask implements Runnable {
	final BaseDialog owner;
	final CharSequence message;
	ShowDialogTask(BaseDialog owner, CharSequence message) {
		this.owner = owner;
		this.message = message;
	}
	@Override
	public void run() {
		this.owner.showDialog(this.message);
	}
}
