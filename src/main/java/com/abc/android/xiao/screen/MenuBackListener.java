package com.abc.android.xiao.screen;

import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;

/**
 * The back button's click handler, which saves and returns from the menu to the home screen.
 */
class MenuBackListener implements TouchListener {

    final MainMenu menu;

    MenuBackListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onTouch(TouchEvent event) {
        menu.saveAndReturnHome();
    }
}
