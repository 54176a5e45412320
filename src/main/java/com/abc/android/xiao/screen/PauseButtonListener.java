/*
 * Click handler for StatsPanel's pause button. Each touch creates a LevelStarter, which posts
 * event 401 and so makes MainMenu show itself.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;

class PauseButtonListener implements TouchListener {

    final StatsPanel owner;

    PauseButtonListener(StatsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(TouchEvent event) {
        new LevelStarter();
    }
}
