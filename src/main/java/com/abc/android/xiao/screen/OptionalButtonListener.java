/*
 * Click handler for the market button in StatsPanel. Each touch posts event 403 through the
 * owner's controller. The controller is read at touch time, after StatsPanel's constructor has
 * assigned it.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.event.GameEvent;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;

class OptionalButtonListener implements TouchListener {

    final StatsPanel owner;

    OptionalButtonListener(StatsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(TouchEvent event) {
        owner.controller.post(new GameEvent(403));
    }
}
