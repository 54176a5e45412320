/*
 * Builds the main play screen from a background drawable and, in this order, the board, prop bar,
 * stats panel, prop panel, combo indicator and effect pool as children. Three event handlers are
 * created without being stored, and their constructors register them as GameState listeners. The
 * scene reports itself visible only while the GameState status is 1. Attaching it to a stage also
 * inserts a FlyingPropLayer at layer index 2.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayStage;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.ui.prop.FlyingPropLayer;
import com.abc.android.xiao.ui.prop.PropBar;
import com.abc.android.xiao.ui.prop.PropPanel;

public class GameScene extends GroupDisplay {

    private GameState gameController;

    public GameScene() {
        setOffsetX(0);
        setOffsetY(0);
        setWidth(Dimens.SCREEN_WIDTH);
        setHeight(Dimens.SCREEN_HEIGHT);

        addDrawArg(R.drawable.main_bg);
        addChild(new BoardView());
        addChild(new PropBar());

        addChild(new StatsPanel());
        addChild(new PropPanel());

        addChild(new ComboIndicator());
        addChild(new EffectPool());

        // Only the constructors' registration matters; no reference is kept here.
        new EffectTrigger();
        new TimedRewardHandler();
        new GiftRequestHandler();
        gameController = BeanFactory.getInstance(GameState.class);
    }

    @Override
    public void setStage(DisplayStage stage) {
        super.setStage(stage);
        stage.addLayerAt(new FlyingPropLayer(), 2);
    }

    @Override
    public boolean isVisible() {
        // Read on each query, so visibility follows status changes with no extra bookkeeping.
        return gameController.getStatus() == 1;
    }
}
