package com.abc.android.game.display;

import com.abc.android.game.graphics.Graphics;

/**
 * this interface is used for receive the frame event
 * 
 * 
 */
public interface FrameListener {
	/**
	 * invoked when the gl surface is created.
	 * 
	 * @param graphics
	 *            the graphics
	 */
	void onCreate(Graphics graphics);

	/**
	 * invoked on the gl thread for every frame. please do not invoke this
	 * method by yourself.
	 * 
	 * @param graphics
	 *            the graphics
	 */
	void onDraw(Graphics graphics);

	/**
	 * invoked when the surface is destroyed.
	 * 
	 * @param graphics
	 */
	void onDestroy(Graphics graphics);
}
