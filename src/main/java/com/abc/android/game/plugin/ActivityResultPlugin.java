/*
 * Receives activity results; MainActivity forwards each result to the first configured
 * implementation.
 */
package com.abc.android.game.plugin;

import android.content.Intent;

/**
 * onActivityResult
 */
public interface ActivityResultPlugin {

	void onActivityResult(int requestCode, int resultCode, Intent data);

}
