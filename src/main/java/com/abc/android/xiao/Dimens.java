/*
 * Fixed layout sizes: a 480 by 800 screen, 48-square buttons, 10 margin and padding.
 */
package com.abc.android.xiao;

public interface Dimens {
	int SCREEN_WIDTH = 480;

	int SCREEN_HEIGHT = 800;

	int BUTTON_WIDTH = 48;

	int BUTTON_HEIGHT = 48;

	int MARGIN = 10;

	int PADDING = 10;

}
