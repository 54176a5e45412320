/*
 * Initializes the billing SDK with the main activity, then disables the music manager when the SDK
 * reports music off; an SDK setting of on leaves the manager unchanged.
 */
package com.abc.android.xiao.plugin.and;

import cn.cmgame.billing.api.GameInterface;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.plugin.InitPlugin;
import com.abc.android.xiao.MainActivity;
import com.abc.android.xiao.audio.MusicManager;

public class AndInitPlugin implements InitPlugin {

	@Override
	public void onInit() {
		GameInterface.initializeApp(MainActivity.getInstance());
		MusicManager musicManager = BeanFactory.getInstance(MusicManager.class);
		if (!GameInterface.isMusicEnabled()) {
			musicManager.setEnabled(false);
		}
	}

}
