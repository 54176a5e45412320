/*
 * Base for dialogs that show loading, toast and alert messages. Each message is posted to the main
 * thread. The showing flag lets a dismiss that runs before the posted task cancel a loading dialog
 * that has not opened yet.
 */
package com.abc.android.xiao.view.dialog;

import android.app.Dialog;

import com.abc.android.game.MainThreadExecutor;
import com.abc.android.game.ui.LoadingDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseDialog {

	private Dialog dialog;
	private boolean showing;
	public Logger logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * Opens the loading dialog only while showing is still true. If dismissDialog ran after
	 * showLoading but before this task, nothing opens and no dialog is left on screen.
	 */
	final synchronized void showDialog(CharSequence message) {
		if(this.showing) {
			this.dialog = LoadingDialog.showLoading(message);
		}
	}
	
	public synchronized void dismissDialog() {
		this.showing = false;
		if(this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}
	
	/**
	 * The flag is set before posting, so the task sees it set unless a dismiss clears it first.
	 */
	protected void showLoading(CharSequence message) {
		this.showing = true;
		MainThreadExecutor.post(new ShowDialogTask(this, message));
	}
	
	public void showToast(CharSequence message) {
		MainThreadExecutor.post(new ToastTask(this, message));
	}
	
	protected void showAlert(CharSequence message) {
		MainThreadExecutor.post(new AlertTask(this, message));
	}
	
}
