/*
 * Constructing this object is the whole action: it fetches the shared GameState and calls start()
 * at once.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.xiao.GameState;

public class GameResetAction {

    public GameResetAction() {
        GameState gameController = BeanFactory.getInstance(GameState.class);
        gameController.start();
    }
}
