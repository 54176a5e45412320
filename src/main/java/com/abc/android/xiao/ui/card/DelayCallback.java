package com.abc.android.xiao.ui.card;

/**
 * The end of a delayed screen such as the card draw.
 */
public interface DelayCallback {

	/**
	 * The screen has run its course and was closed.
	 */
	void onTimeout();

	/**
	 * EffectRunner never calls this; closing the draw calls onTimeout.
	 */
	void onSkip();
}
