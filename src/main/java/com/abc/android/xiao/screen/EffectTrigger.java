package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.ui.gift.GiftRequest;

public class EffectTrigger implements EventListener {

    private GameState controller;

    public EffectTrigger() {
        controller = BeanFactory.getInstance(GameState.class);
        controller.addListener(this, 800);
    }

    @Override
    public void onEvent(GameEvent event) {
        // Runs on each event 800 but requests a gift only when the level is exactly 1, with no
        // callback.
        if (controller.getLevel() == 1) {
            new GiftRequest(2,
                    1000L, null);
        }
    }
}
