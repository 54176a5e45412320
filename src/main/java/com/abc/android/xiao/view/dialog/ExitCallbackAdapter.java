/*
 * Passes the exit plugin's result to an ExitDialog. A cancel does nothing and the game goes on.
 */
package com.abc.android.xiao.view.dialog;

import com.abc.android.game.plugin.ExitCallback;

class ExitCallbackAdapter implements ExitCallback {
	final ExitDialog exitDialog;
	ExitCallbackAdapter(ExitDialog exitDialog) {
		this.exitDialog = exitDialog;
	}
	public void onCancel() {
		
	}
	public void onExit() {
		// The plugin chose to exit, so the same delayed exit runs as from the confirm dialog.
		exitDialog.exitGame();
	}
}
