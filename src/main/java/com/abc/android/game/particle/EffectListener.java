/*
 * Callbacks an Effect makes on its first update, on every update, and when its duration has
 * elapsed.
 */
package com.abc.android.game.particle;

import com.abc.android.game.display.DisplayNode;

public interface EffectListener {

	void onStart(DisplayNode screen);

	void onTick(DisplayNode screen);

	void onEnd(DisplayNode screen);
}
