/*
 * Click listener for the exit confirm button. Every click it gets starts the game's exit.
 */
package com.abc.android.xiao.view.dialog;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ExitDialog exitDialog;
	ExitConfirmListener(ExitDialog exitDialog) {
		this.exitDialog = exitDialog;
	}
	/**
	 * The button index in which is ignored.
	 */
	public void onClick(DialogInterface dialog, int which) {
		exitDialog.exitGame();
	}
}
