/*
 * Builds a full-screen, initially hidden panel from a background, a title and four zoom buttons.
 * Three gift buttons each start a GiftRequest for their gift type, and a close button hides the
 * panel with a shrink effect. The panel registers with the shared GameState for event 403, and
 * each event it gets shows it again with a pulse effect.
 */
package com.abc.android.xiao.view.panel;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.display.ZoomDisplay;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.domain.Gift;
import com.abc.android.xiao.effect.ScreenEffects;
import com.abc.android.xiao.ui.gift.GiftRequest;

/**
 * The market, opened by event 403: the gifts of five bombs, shuffles and paints, and a close
 * button. It starts hidden and takes the touches while open.
 */
public class ToolPanel extends GroupDisplay implements EventListener {

	public ToolPanel() {
		setWidth(Dimens.SCREEN_WIDTH);
		setHeight(Dimens.SCREEN_HEIGHT);
		// While shown, the panel takes the touches itself, through setConsumeEvents.
		setConsumeEvents(true);
		setVisible(false);

		DisplayNode background = new DisplayNode();
		background.setOffsetX(20);
		background.setOffsetY(20);
		background.setWidth(440);
		background.setHeight(760);
		background.addDrawArg(R.drawable.market_item);
		addChild(background);
		DisplayNode title = new DisplayNode();
		title.setOffsetX(40);
		title.setOffsetY(690);
		title.setWidth(400);
		title.setHeight(64);
		title.addDrawArg(R.drawable.market_title);
		addChild(title);

		addGift(500, R.drawable.gift_bomb_5, Gift.TYPE_BOMB);
		addGift(320, R.drawable.gift_refresh_5, Gift.TYPE_SHUFFLE);
		addGift(140, R.drawable.gift_paint_5, Gift.TYPE_LIGHTNING);
		addButton(160, 50, 160, 64, R.drawable.button_close, new TouchListener() {
			public void onTouch(TouchEvent event) {
				ScreenEffects.hideWithShrink(ToolPanel.this);
			}
		});

		BeanFactory.getInstance(GameState.class).addListener(this, 403);
	}

	/**
	 * Every gift button has x 105 and a 270 x 170 size, so only its height on the screen, its
	 * image and its type differ. Each tap builds a new GiftRequest with 0L and null as its other
	 * arguments.
	 */
	private void addGift(int offsetY, int image, final int type) {
		addButton(105, offsetY, 270, 170, image, new TouchListener() {
			public void onTouch(TouchEvent event) {
				new GiftRequest(type, 0L, null);
			}
		});
	}

	private void addButton(int x, int y, int width, int height, int image, TouchListener listener) {
		ZoomDisplay button = new ZoomDisplay();
		button.setOffsetX(x);
		button.setOffsetY(y);
		button.setWidth(width);
		button.setHeight(height);
		button.addDrawArg(image);
		button.addClickListener(listener);
		addChild(button);
	}

	@Override
	public void onEvent(GameEvent event) {
		// Only id 403 is registered, so the id is not checked before showing the panel.
		ScreenEffects.showWithPulse(this);
	}
}
