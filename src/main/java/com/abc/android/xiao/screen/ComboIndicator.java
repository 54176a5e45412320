/*
 * Full-screen overlay that plays short image effects in reaction to three event ids. Event 902
 * adds a SpinningLabel bonus once the points reach the StatsModel target. Event 202 plays a combo
 * icon chosen from the event's "count" for 1200 ms, and event 800 removes the bonus. The bonusIcon
 * field links the 902 and 800 cases. While it is set, no second bonus is added, and clearing it on
 * 800 lets the next qualifying 902 add one again.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.effect.PulsingScore;
import com.abc.android.xiao.effect.SpinningLabel;
import com.abc.android.xiao.rules.StatsModel;

public class ComboIndicator extends GroupDisplay implements EventListener {

    private SpinningLabel bonusIcon;
    private StatsModel statsModel;
    private GameState controller;

    public ComboIndicator() {
        setOffsetX(0);
        setOffsetY(0);
        setWidth(Dimens.SCREEN_WIDTH);
        setHeight(Dimens.SCREEN_HEIGHT);
        statsModel = BeanFactory.getInstance(StatsModel.class);

        controller = BeanFactory.getInstance(GameState.class);
        controller.addListener(this, 902);
        controller.addListener(this, 202);
        controller.addListener(this, 800);
    }

    private void playEffect(int resId, long duration) {
        // Each call adds a new PulsingScore, so combos arriving close together play overlapping
        // effects.
        addAnimation(new PulsingScore(resId, duration));
    }

    // Returns -1 when the combo is too short to show an icon.
    private int comboIconId(int comboCount) {
        // Each icon covers a step of two counts. A count of 3 or 4 gives main_xrzkx, 7 gives
        // main_xcljx, and 15 or more gives main_hlcmx.
        return comboCount <= 2 ? -1
                : comboCount <= 4 ? R.drawable.main_xrzkx
                : comboCount <= 6 ? R.drawable.main_swcsxx
                : comboCount <= 8 ? R.drawable.main_xcljx
                : comboCount <= 10 ? R.drawable.main_lknjx
                : comboCount <= 12 ? R.drawable.main_fnamx
                : comboCount <= 14 ? R.drawable.main_lldjx
                : R.drawable.main_hlcmx;
    }

    private void spawnBonus() {
        // Only one bonus icon is shown at a time, once the points reach the target.
        if (bonusIcon == null
                && statsModel.getTarget()
                <= controller.getPoints()) {
            bonusIcon = new SpinningLabel(R.drawable.main_hy, 600);
            addAnimation(bonusIcon);
        }
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 902) {
            spawnBonus();
        }

        if (event.getId() == 202) {
            // The count arrives as a string, so a missing or non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            int comboCount = Integer.valueOf(event.getString("count"));
            int resId = comboIconId(comboCount);
            // This test filters out the -1 returned for counts of 2 or less.
            if (resId > 0) {
                playEffect(resId, 1200L);
            }
        }

        // With no bonus shown, event 800 changes nothing.
        if (event.getId() == 800 && bonusIcon != null) {
            removeAnimation(bonusIcon);
            bonusIcon = null;
        }
    }
}
