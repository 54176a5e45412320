/*
 * Runs the prompt shown on exit and reports the player's choice to the ExitCallback.
 */
package com.abc.android.game.plugin;

/**
 * 游戏退出时的提醒
 */
public interface ExitPlugin {

	void exit(ExitCallback callback);
}
