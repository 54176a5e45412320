package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.geom.Point2D;
import com.abc.android.xiao.EventCodes;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

import java.util.List;

/**
 * Points, target and play time of the level: a group of n gives 5 * n * n points, the target is
 * 1000 * level, and once the board is resolved (801) the level passes (802) or is lost (103).
 */
public class StatsModel implements EventListener {
    /**
     * GameState ticks every 25 ms.
     */
    private static final int TICKS_PER_SECOND = 40;
    /**
     * Counted only while status is 1: 119 ticks read as 2 seconds.
     */
    private long ticks;
    private GameState bus;

    public StatsModel() {
        bus = BeanFactory.getInstance(GameState.class);
        bus.addListener(this, 202);
        bus.addListener(this, 800);
        bus.addListener(this, 801);
        // -1 is the GameState tick.
        bus.addListener(this, -1);
    }

    /**
     * The target points of the level.
     */
    public int getTarget() {
        // Level 3 gives a target of 3000.
        return 1000 * bus.getLevel();
    }

    /**
     * Seconds played in the level.
     */
    public long getTime() {
        return ticks / TICKS_PER_SECOND;
    }

    /**
     * Adds the points of a queued group and posts 902 with them, from the group's first block.
     */
    private void score(GameEvent event) {
        int n = event.getInt("count");
        // A group of 4 gives 80 points; a group of 10 gives 500.
        int points = 5 * n * n;
        bus.setPoints(bus.getPoints() + points);
        // The data must be a non-empty List of Block, or this throws.
        Block first = ((List<Block>) event.getData()).get(0);
        GameEvent e = new GameEvent(902, Integer.valueOf(points));
        // Row gives x and column gives y, each times 48: row 2, column 3 gives (96, 144).
        e.put("source", new Point2D(first.getRow() * 48, first.getCol() * 48));
        bus.post(e);
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == -1 && bus.getStatus() == 1) {
            ticks++;
        } else if (event.getId() == 800) {
            ticks = 0;
        } else if (event.getId() == 202) {
            score(event);
        } else if (event.getId() == 801) {
            // Reaching the target exactly passes: 3000 points at level 3 posts 802.
            bus.post(new GameEvent(bus.getPoints() >= getTarget() ? 802 : EventCodes.EVENT_GAME_OVER));
        }
    }
}
