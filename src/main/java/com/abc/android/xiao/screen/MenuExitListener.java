package com.abc.android.xiao.screen;

import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;
import com.abc.android.xiao.effect.ScreenEffects;

/**
 * Click handler for the hero icon; like the play button, it only hides the menu.
 */
class MenuExitListener implements TouchListener {

    final MainMenu menu;

    MenuExitListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onTouch(TouchEvent event) {
        ScreenEffects.hideWithShrink(menu);
    }
}
