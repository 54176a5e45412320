/*
 * A Runnable that BaseDialog.showAlert posts to the main thread. It shows the message through
 * DialogHelper.
 */
package com.abc.android.xiao.view.dialog;

import com.abc.android.game.ui.DialogHelper;

class AlertTask implements Runnable {
	final BaseDialog owner;
	final CharSequence message;
	AlertTask(BaseDialog owner, CharSequence message) {
		this.owner = owner;
		this.message = message;
	}
	@Override
	public void run() {
		DialogHelper.showMessage(this.message);
	}
}
