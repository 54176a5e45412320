/*
 * Plugin hook with a single teardown call, looked up through PluginManager.
 */
package com.abc.android.game.plugin;

public interface DestroyPlugin {

	void onDestroy();
}
