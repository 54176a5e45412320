package com.abc.android.game.graphics;

/**
 * Draws something for an owner, such as the display node it is added to.
 */
public interface Drawable2<T> {

	void render(Graphics g, T owner);
}
