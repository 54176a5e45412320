/*
 * Builds the home screen: a full-screen backdrop with two zoom buttons stacked at x 160, start at
 * y 330 above continue at y 230. Start makes a GameResetAction and continue makes a
 * RecordLoadingScreen.
 */
package com.abc.android.xiao.view.layer;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.display.ZoomDisplay;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.screen.GameResetAction;
import com.abc.android.xiao.screen.RecordLoadingScreen;

/**
 * The home screen, visible while the game status is 0: backdrop, "start" (a new game) and
 * "continue" (the saved record).
 */
public class BackgroundLayer extends GroupDisplay {

	private GameState gameState;

	public BackgroundLayer() {
		setWidth(Dimens.SCREEN_WIDTH);
		setHeight(Dimens.SCREEN_HEIGHT);
		addDrawArg(R.drawable.bg_scene_portal);
		addButton(330, R.drawable.button_start, new TouchListener() {
			public void onTouch(TouchEvent event) {
				new GameResetAction();
			}
		});
		addButton(230, R.drawable.button_continue, new TouchListener() {
			public void onTouch(TouchEvent event) {
				new RecordLoadingScreen();
			}
		});
		gameState = BeanFactory.getInstance(GameState.class);
	}

	/**
	 * Every button gets the same x, size and click wiring, so only its height on the stage, image
	 * and action differ.
	 */
	private void addButton(int offsetY, int image, TouchListener listener) {
		ZoomDisplay button = new ZoomDisplay();
		button.setOffsetX(160);
		button.setOffsetY(offsetY);
		button.setWidth(160);
		button.setHeight(64);
		button.addDrawArg(image);
		button.addClickListener(listener);
		addChild(button);
	}

	/**
	 * The status is read again on each call, so the layer hides and reappears with GameState
	 * without being told.
	 */
	@Override
	public boolean isVisible() {
		return gameState.getStatus() == GameState.STATE_IDLE;
	}
}
