/*
 * Startup hook: PluginManager.init calls onInit on the first configured implementation.
 */
package com.abc.android.game.plugin;

public interface InitPlugin {

	void onInit();
}
