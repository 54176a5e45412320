/*
 * Offers key events to the stage layers from the highest index down, the reverse of drawing order,
 * and stops asking further layers once one of them consumes the key.
 */
package com.abc.android.game.display;

import android.view.KeyEvent;
import android.view.View;

class KeyDispatcher implements View.OnKeyListener {
	final DisplayStage stage;

	KeyDispatcher(DisplayStage stage) {
		this.stage = stage;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consume = false;
		for (int i = stage.layers.length - 1; i >= 0; i--) {
			DisplayNode ele = stage.layers[i];
			if (ele == null) {
				continue;
			}
			if (consume || ele.handleKeyEvent(keyCode, event)) {
				consume = true;
			}
		}

		return consume;
	}
}
