/*
 * A Runnable that BaseDialog.showToast posts to the main thread. It shows the message as a toast
 * through ToastHelper.
 */
package com.abc.android.xiao.view.dialog;

import com.abc.android.game.ui.ToastHelper;

class ToastTask implements Runnable {
	final BaseDialog owner;
	final CharSequence message;
	ToastTask(BaseDialog owner, CharSequence message) {
		this.owner = owner;
		this.message = message;
	}
	@Override
	public void run() {
		ToastHelper.showText(this.message);
	}
}
