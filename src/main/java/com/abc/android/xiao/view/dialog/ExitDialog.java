/*
 * Ends the game. Building an ExitDialog at once either hands the exit to an ExitPlugin or shows a
 * confirm dialog. Both paths call exitGame, which shows a loading message. After 300 ms ExitTask
 * calls finishApp, which saves the record, finishes the activity and stops the process.
 */
package com.abc.android.xiao.view.dialog;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.MainThreadExecutor;
import com.abc.android.game.plugin.DestroyPlugin;
import com.abc.android.game.plugin.ExitPlugin;
import com.abc.android.game.plugin.PluginManager;
import com.abc.android.game.ui.ConfirmDialog;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.MainActivity;
import com.abc.android.xiao.rules.RecordManager;

public class ExitDialog extends BaseDialog {
	
	public ExitDialog() {
		// 有插件的话优先调用插件
		ExitPlugin plugin = PluginManager.getPlugin(ExitPlugin.class);
		if(plugin == null) {
			this.showExitConfirm();
		} else {
			this.exitWithPlugin(plugin);
		}
	}

	private void exitWithPlugin(ExitPlugin plugin) {
		plugin.exit(new ExitCallbackAdapter(this));
	}

	private void showExitConfirm() {
		// No listener is given for the second button, so declining just closes the dialog.
		ConfirmDialog.showConfirm("您确定要退出游戏吗?", new ExitConfirmListener(this), null);
	}
	
	final void exitGame() {
		this.showLoading("正在退出游戏...");
		// The 300 ms delay gives the posted loading dialog time to show before the process ends.
		MainThreadExecutor.postDelayed(new ExitTask(this), 300L);
	}
	
	/**
	 * The record is saved first, then the activity finishes, then any DestroyPlugin is told.
	 */
	final void finishApp() {
		this.saveRecordIfPlaying();
		MainActivity.getInstance().finish();
		DestroyPlugin plugin = PluginManager.getPlugin(DestroyPlugin.class);
		if(plugin != null) {
			plugin.onDestroy();
		}
		// Stops the process at once, so nothing after this call runs.
		System.exit(0);
	}
	
	private void saveRecordIfPlaying() {
		GameState gameState = BeanFactory.getInstance(GameState.class);
		// Saves only during play, so quitting from a menu or after a game writes no record.
		if(gameState.getStatus() == GameState.STATE_PLAYING) {
			BeanFactory.getInstance(RecordManager.class).saveRecord();
		}
	}
}
