package com.abc.android.xiao.view.layer;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.xiao.AppConfig;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.R;

/**
 * The splash over everything for AppConfig.SPLASH_TIME ms after start; it takes the touches while
 * it shows.
 */
public class OverlayLayer extends DisplayNode {

	private long startTime;

	public OverlayLayer() {
		setWidth(Dimens.SCREEN_WIDTH);
		setHeight(Dimens.SCREEN_HEIGHT);
		addDrawArg(R.drawable.splash);
		setConsumeEvents(true);
		// The splash time counts from when this layer is built, not from its first draw.
		startTime = System.currentTimeMillis();
	}

	/**
	 * Worked out on each ask, so no timer or event is needed to take the splash down.
	 */
	@Override
	public boolean isVisible() {
		return System.currentTimeMillis() - startTime < AppConfig.SPLASH_TIME;
	}
}
