package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.GameState;

/**
 * Prop counts by type (1 bomb, 2 paint, 3 shuffle), all starting at 0.
 */
public class Inventory {
    /**
     * Index 0 is unused; a type outside 1..3 throws ArrayIndexOutOfBoundsException.
     */
    private int[] counts = new int[4];
    private GameState bus;

    public Inventory() {
        bus = BeanFactory.getInstance(GameState.class);
    }

    public synchronized void add(int type, int n) {
        counts[type] += n;
    }

    public int getCount(int type) {
        return counts[type];
    }

    /**
     * Takes one of the type, makes it the tool mode and posts 300 with the type; an empty count
     * changes nothing.
     */
    public synchronized void consume(int type) {
        if (counts[type] <= 0) {
            return;
        }
        counts[type]--;
        // The tool mode is set before 300 is posted, so its listeners already see the new mode.
        bus.setToolMode(type);
        bus.post(new GameEvent(300, Integer.valueOf(type)));
    }
}
