/*
 * Callback interface receiving touch events one at a time via onTouch.
 */
package com.abc.android.game.touch;

public interface TouchListener {
	public void onTouch(TouchEvent event);
}
