/*
 * Reacts to event 802 by waiting 200 ms in one of two ways, chosen by AppConfig.CARD_DRAW_ENABLED:
 * a plain delay through EffectRunner, or a GiftRequest of type 4 with a 200 ms delay. The object
 * is the callback for both. The timer's onTimeout and each gift outcome route into startNextLevel.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.AppConfig;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Gift;
import com.abc.android.xiao.ui.card.DelayCallback;
import com.abc.android.xiao.ui.card.EffectRunner;
import com.abc.android.xiao.ui.gift.GiftCallback;
import com.abc.android.xiao.ui.gift.GiftRequest;

/**
 * Every path ends in addLevel(1), whether the timer fires or the gift succeeds, fails, is skipped
 * or is cancelled.
 */
public class TimedRewardHandler implements EventListener, DelayCallback, GiftCallback {

    private GameState controller;

    public TimedRewardHandler() {
        controller = BeanFactory.getInstance(GameState.class);
        // Only id 802 is registered, which is why onEvent does not check the event id.
        controller.addListener(this, 802);
    }

    private void startNextLevel() {
        controller.addLevel(1);
    }

    @Override
    public void onTimeout() {
        startNextLevel();
    }

    @Override
    public void onEvent(GameEvent event) {
        if (AppConfig.CARD_DRAW_ENABLED) {
            // Passes itself as the DelayCallback, so onTimeout fires after the delay.
            EffectRunner.runAfter(200L, this);
        } else {
            // Passes itself as the GiftCallback, so the outcome arrives in onSuccess, onFailure,
            // onSkip or onCancel.
            new GiftRequest(4,
                    200L, this);
        }
    }

    @Override
    public void onSuccess(Gift gift) {
        startNextLevel();
    }

    @Override
    public void onFailure(Gift gift, Throwable error) {
        startNextLevel();
    }

    @Override
    public void onSkip() {
        startNextLevel();
    }

    @Override
    public void onCancel(Gift gift) {
        startNextLevel();
    }
}
