/*
 * A full-screen group that starts hidden and carries a firework animation and a fixed banner
 * child. It registers itself with the shared GameState for two event ids and sets its own
 * visibility from each event it gets.
 */
package com.abc.android.xiao.view.panel;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.effect.FireworkSpawner;

/**
 * The level-won banner over fireworks, shown from event 802 (level passed) to the next 800 (level
 * starts).
 */
public class ScorePanel extends GroupDisplay implements EventListener {

	public ScorePanel() {
		setWidth(Dimens.SCREEN_WIDTH);
		setHeight(Dimens.SCREEN_HEIGHT);
		setVisible(false);
		addAnimation(new FireworkSpawner());
		DisplayNode banner = new DisplayNode();
		banner.setOffsetX(120);
		banner.setOffsetY(620);
		banner.setWidth(240);
		banner.setHeight(48);
		banner.addDrawArg(R.drawable.label_round_win);
		addChild(banner);

		GameState controller = BeanFactory.getInstance(GameState.class);
		controller.addListener(this, 802);
		controller.addListener(this, 800);
	}

	@Override
	public void onEvent(GameEvent event) {
		// Only the two registered ids arrive here, so 802 shows the panel and 800 hides it.
		setVisible(event.getId() == 802);
	}
}
