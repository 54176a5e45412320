/*
 * Bottom status bar showing level, target and time, with a pause button, an optional market button
 * and a MessageTicker. The labels are created once and refreshed on every draw from GameState and
 * StatsModel, so nothing has to push updates to them. The buttons pass this panel to their
 * listeners, which read controller only when touched.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.display.TextLabel;
import com.abc.android.game.display.ZoomDisplay;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.xiao.AppConfig;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.rules.StatsModel;
import com.abc.android.xiao.view.FontLoader;

public class StatsPanel extends GroupDisplay {

    private TextLabel targetLabel;
    private TextLabel timeLabel;
    private TextLabel levelLabel;
    /**
     * Package-private so OptionalButtonListener can post through it. It is assigned after the
     * buttons are built, which works because the listeners use it only on touch.
     */
    GameState controller;//游戏状态机
    private StatsModel statsModel;

    public StatsPanel() {
        setWidth(Dimens.SCREEN_WIDTH);
        setHeight(110);
        // Anchors the 110 px bar to the bottom of the screen.
        setOffsetY(Dimens.SCREEN_HEIGHT - getHeight());
        addDrawArg(R.drawable.main_statbg);

        addLevelPanel();//显示等级
        addTargetPanel();//显示目标分数
        addTimePanel();//显示时间

        // Panel creation order is the order of addChild calls, which sets the drawing order.
        addMarketButton();
        addPauseButton();
        // MessageTicker places itself at (165, 5) within this panel.
        addChild(new MessageTicker());

        controller = BeanFactory.getInstance(GameState.class);
        statsModel = BeanFactory.getInstance(StatsModel.class);
    }

    /**
     * Each icon sits just left of its label: this icon spans x 122 to 182 and the label starts at
     * 190. The level and time pairs leave a 10 px gap instead.
     */
    private void addTargetPanel() {
        DisplayNode targetIcon = new DisplayNode();
        targetIcon.setWidth(60);
        targetIcon.setHeight(27);
        targetIcon.setOffsetX(122);
        targetIcon.setOffsetY(72);
        targetIcon.addDrawArg(R.drawable.main_statzmidx);
        addChild(targetIcon);

        targetLabel = new TextLabel();
        targetLabel.setOffsetX(190);
        targetLabel.setOffsetY(60);
        targetLabel.setWidth(100);
        targetLabel.setHeight(20);
        targetLabel.setTextSize(28);
        targetLabel.setTypeface(FontLoader.getTypeface());
        addChild(targetLabel);
    }

    private void addTimePanel() {
        DisplayNode timeIcon = new DisplayNode();
        timeIcon.setWidth(60);
        timeIcon.setHeight(27);
        timeIcon.setOffsetX(304);
        timeIcon.setOffsetY(72);
        timeIcon.addDrawArg(R.drawable.main_statzrightx);
        addChild(timeIcon);

        timeLabel = new TextLabel();
        timeLabel.setWidth(140);
        timeLabel.setHeight(20);
        timeLabel.setOffsetX(374);
        timeLabel.setOffsetY(60);
        timeLabel.setTextSize(28);
        timeLabel.setTypeface(FontLoader.getTypeface());
        addChild(timeLabel);
    }

    private void addLevelPanel() {
        DisplayNode levelIcon = new DisplayNode();
        levelIcon.setWidth(60);
        levelIcon.setHeight(27);
        levelIcon.setOffsetX(2);
        levelIcon.setOffsetY(72);
        levelIcon.addDrawArg(R.drawable.main_statzleftx);
        addChild(levelIcon);

        levelLabel = new TextLabel();
        levelLabel.setWidth(100);
        levelLabel.setHeight(20);
        levelLabel.setOffsetX(72);
        levelLabel.setOffsetY(60);
        levelLabel.setTextSize(28);
        levelLabel.setTypeface(FontLoader.getTypeface());
        addChild(levelLabel);
    }

    private void addMarketButton() {
        // When the flag is off, no button and no OptionalButtonListener are created, so event 403
        // is never posted from here.
        if (AppConfig.MARKET_ENABLED) {
            ZoomDisplay marketButton = new ZoomDisplay();
            marketButton.setOffsetX(390);
            marketButton.setOffsetY(0);
            marketButton.setWidth(52);
            marketButton.setHeight(43);
            marketButton.addDrawArg(R.drawable.main_statjt);
            marketButton.addClickListener(new OptionalButtonListener(this));
            addChild(marketButton);
        }
    }

    private void addPauseButton() {
        ZoomDisplay pauseButton = new ZoomDisplay();
        pauseButton.setOffsetX(10);
        pauseButton.setOffsetY(0);
        pauseButton.setWidth(51);
        pauseButton.setHeight(49);
        pauseButton.addDrawArg(R.drawable.main_statcd);
        // A touch creates a LevelStarter, which posts event 401 and brings up MainMenu.
        pauseButton.addClickListener(new PauseButtonListener(this));
        addChild(pauseButton);
    }//暂停功能

    @Override
    protected void drawContent(Graphics canvas) {
        // The labels are set before super.drawContent so they paint the current values. controller
        // and statsModel are assigned in the constructor, before any draw.
        levelLabel.setText("" + controller.getLevel());
        targetLabel.setText("" + statsModel.getTarget());
        timeLabel.setText("" + statsModel.getTime());
        super.drawContent(canvas);
    }
}
