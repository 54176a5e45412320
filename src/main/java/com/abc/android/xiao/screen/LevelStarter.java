/*
 * Posts event 401 as soon as it is constructed. MainMenu listens for 401 and shows itself, so
 * creating this opens the menu.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.GameState;

public class LevelStarter {

    public LevelStarter() {
        GameState gameController = BeanFactory.getInstance(GameState.class);
        gameController.post(new GameEvent(401));
    }
}
