/*
 * Reports how an exit prompt ended: the player either exits or cancels.
 */
package com.abc.android.game.plugin;

public interface ExitCallback {

	void onExit();

	void onCancel();
}
