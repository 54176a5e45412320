package com.abc.android.xiao.screen;

import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;
import com.abc.android.xiao.effect.ScreenEffects;

/**
 * The play button's click handler; it only hides the menu and changes no state.
 */
class MenuPlayListener implements TouchListener {

    final MainMenu menu;

    MenuPlayListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onTouch(TouchEvent event) {
        ScreenEffects.hideWithShrink(menu);
    }
}
