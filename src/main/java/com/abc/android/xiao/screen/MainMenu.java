/*
 * Full-screen menu that stays hidden until event 401, which LevelStarter posts, and then appears
 * with a pulse effect. Its centred panel holds a back button, a play button, a clickable hero
 * image and a logo. Back starts a background save, sets the GameState status to 0 and hides the
 * menu. Play and the hero only hide it.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.display.ZoomDisplay;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.effect.ScreenEffects;
import com.abc.android.xiao.view.HomeScene;

public class MainMenu extends GroupDisplay implements EventListener {

    private GameState controller;

    public MainMenu() {
        setWidth(Dimens.SCREEN_WIDTH);
        setHeight(Dimens.SCREEN_HEIGHT);

        setConsumeEvents(true);
        // Starts hidden, and only event 401 shows it.
        setVisible(false);

        buildLayout();

        controller = BeanFactory.getInstance(GameState.class);
        // Registration comes after the layout is built. The click listeners reach controller only
        // when clicked, and by then it is set.
        controller.addListener(this, 401);
    }

    private void addBackButton(final GroupDisplay panel) {
        HomeScene backButton = new HomeScene();
        backButton.setWidth(163);
        backButton.setHeight(64);
        backButton.setOffsetX(25);
        backButton.setOffsetY(10);
        backButton.addDrawArg(R.drawable.main_menu_back);
        backButton.addClickListener(new MenuBackListener(this));
        panel.addChild(backButton);
    }//home初始化

    private void addPlayButton(final GroupDisplay panel) {
        HomeScene playButton = new HomeScene();
        playButton.setWidth(163);
        playButton.setHeight(64);
        // Mirrors the back button: 421 - 163 - 25 = 233 puts it 25 px from the panel's right edge.
        playButton.setOffsetX(panel.getWidth() - playButton.getWidth() - 25);
        playButton.setOffsetY(10);
        playButton.addDrawArg(R.drawable.main_menu_play);
        playButton.addClickListener(new MenuPlayListener(this));
        panel.addChild(playButton);
    }

//logo的展示
    private void addLogo(GroupDisplay panel) {
        DisplayNode logo = new DisplayNode();
        logo.setWidth(89);
        logo.setHeight(47);
        // Centred at x = (421 - 89) / 2 = 166 and placed 6 px above the bottom, at y = 358 - 47 -
        // 6 = 305.
        logo.setOffsetX((panel.getWidth() - logo.getWidth()) / 2);
        logo.setOffsetY(panel.getHeight() - logo.getHeight() - 6);
        logo.addDrawArg(R.drawable.main_menu_logo);
        panel.addChild(logo);
    }

//角色展示
    private void addCharacterIcon(GroupDisplay panel) {
        ZoomDisplay hero = new ZoomDisplay();
        hero.setWidth(140);
        hero.setHeight(140);
        hero.setOffsetX(138);
        hero.setOffsetY(100);
        hero.addDrawArg(R.drawable.main_menu_hero);
        // MenuExitListener only hides the menu, the same as the play button.
        hero.addClickListener(new MenuExitListener(this));
        panel.addChild(hero);
    }

    private void buildLayout() {
        GroupDisplay panel = new GroupDisplay();
        panel.setWidth(421);
        panel.setHeight(358);
        // Centres the 421 x 358 panel on the screen using integer division.
        panel.setOffsetX((Dimens.SCREEN_WIDTH - panel.getWidth()) / 2);
        panel.setOffsetY((Dimens.SCREEN_HEIGHT - panel.getHeight()) / 2);
        panel.addDrawArg(R.drawable.main_menu_bg);
        addBackButton(panel);
        addPlayButton(panel);
        addCharacterIcon(panel);
        addLogo(panel);
        addChild(panel);
    }

    /**
     * Starts a save without a waiting dialog, sets the status to 0, then hides this menu.
     */
    final void saveAndReturnHome() {
        // The no-argument constructor saves without a loading message, and the status is set
        // without waiting for the save to finish.
        new SaveProgressScreen();
        controller.setStatus(0);
        ScreenEffects.hideWithShrink(this);
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 401) {
            ScreenEffects.showWithPulse(this);
        }
    }
}
