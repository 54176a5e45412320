/*
 * Hands the exit request to the billing SDK's exit dialog on the main activity and forwards the
 * player's choice: cancelling calls onCancel and confirming calls onExit.
 */
package com.abc.android.xiao.plugin.and;

import cn.cmgame.billing.api.GameInterface;

import com.abc.android.game.plugin.ExitCallback;
import com.abc.android.game.plugin.ExitPlugin;
import com.abc.android.xiao.MainActivity;

public class AndExitPlugin implements ExitPlugin {

	@Override
	public void exit(final ExitCallback callback) {
		GameInterface.exit(MainActivity.getInstance(), new GameInterface.GameExitCallback() {

			@Override
			public void onCancelExit() {
				callback.onCancel();
			}

			@Override
			public void onConfirmExit() {
				callback.onExit();
			}
			
		});
	}

}
