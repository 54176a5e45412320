/*
 * Plugin hook for the about action, resolved through PluginManager from configuration.
 */
package com.abc.android.game.plugin;

/**
 * 关于
 */
public interface AboutPlugin {

	void onAboutAction();
}
