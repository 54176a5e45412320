/*
 * Shows a floating score label for each event 902, using the event's Integer data as the score and
 * its "source" value as the origin. Labels are recycled: obtainEffect takes the first pooled label
 * or makes a new PooledEffect. A PooledEffect adds itself back to the pool when its animation
 * ends. Each label is reconfigured and reset before it is added as an animation.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.geom.Point2D;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.effect.ScoreLabel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EffectPool extends DisplayNode implements EventListener {

    /**
     * Package-private so PooledEffect can return itself here.
     */
    List<ScoreLabel> pool;
    private GameState controller;

    public EffectPool() {
        setOffsetX(0);
        // Same vertical offset as BoardView's board top.
        setOffsetY(106);
        setWidth(Dimens.SCREEN_WIDTH);
        setHeight(Dimens.SCREEN_HEIGHT);
        pool = new CopyOnWriteArrayList<ScoreLabel>();
        controller = BeanFactory.getInstance(GameState.class);
        controller.addListener(this, 902);
    }

    private ScoreLabel obtainEffect() {
        return pool.size() > 0 ?
                pool.remove(0) : new PooledEffect(this);
    }

    private void showEffect(int score, Point2D origin, long duration) {
        ScoreLabel effect = obtainEffect();
        effect.setScore(score);
        effect.setOrigin(origin);
        effect.setDuration(duration);
        // reset comes after the new score, origin and duration are set, so a reused label restarts
        // with the new values.
        effect.reset();
        addAnimation(effect);
    }

    private Point2D asPoint(Object object) {
        // A missing or non-Point2D source falls back to (0, 0).
        return object instanceof Point2D ?
                (Point2D) object : new Point2D(0, 0);
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 902) {
            // A non-Integer data value throws ClassCastException, and a null one throws
            // NullPointerException on unboxing.
            showEffect((Integer) event.getData(),
                    asPoint(event.getRaw("source")), 500);
        }
    }
}
