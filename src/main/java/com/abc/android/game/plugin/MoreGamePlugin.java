/*
 * Plugin hook for the more-games action, resolved through PluginManager from configuration.
 */
package com.abc.android.game.plugin;

public interface MoreGamePlugin {

	void onMoreGameAction();
}
