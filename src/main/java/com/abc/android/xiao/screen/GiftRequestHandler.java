/*
 * Listens for EventCodes.EVENT_GAME_OVER and answers each one by issuing a GiftRequest of type 0
 * with no delay, passing itself as the callback. The request's result then arrives through one of
 * the GiftCallback methods, which adjust the shared GameState.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.EventCodes;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Gift;
import com.abc.android.xiao.ui.gift.GiftCallback;
import com.abc.android.xiao.ui.gift.GiftRequest;

/**
 * Every event 103 starts a gift request; success adds 0 to the level, while failure or cancel sets
 * the status to 0.
 */
public class GiftRequestHandler implements EventListener, GiftCallback {

    private GameState controller;

    public GiftRequestHandler() {
        controller = BeanFactory.getInstance(GameState.class);
        controller.addListener(this, EventCodes.EVENT_GAME_OVER);
    }

    @Override
    public void onEvent(GameEvent event) {
        // Nothing tracks earlier requests, so each event starts a new one. The id is not checked
        // because only one id is registered.
        new GiftRequest(0, 0L, this);
    }

    @Override
    public void onSuccess(Gift gift) {
        controller.addLevel(0);
    }

    @Override
    public void onFailure(Gift gift, Throwable error) {
        // The error is not inspected, so failure and cancel end the same way.
        controller.setStatus(0);
    }

    @Override
    public void onCancel(Gift gift) {
        controller.setStatus(0);
    }
}
