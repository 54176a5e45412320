package com.abc.android.game.graphics;

/**
 * Draws something for an owner, such as the display node it is added to.
 */
public interface Renderer<T> {

	/**
	 * The owner is passed on each call, so one renderer can draw for several owners.
	 */
	void render(Graphics g, T owner);
}
