package com.abc.android.xiao.screen;

import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;

/**
 * The back button's click handler, which starts a new game on the menu.
 */
class MenuBackListener implements TouchListener {

    final MainMenu menu;

    MenuBackListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onTouch(TouchEvent event) {
        menu.startNewGame();
    }
}
