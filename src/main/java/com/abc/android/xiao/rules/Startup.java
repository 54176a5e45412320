package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;

/**
 * Creates every rule bean once, so that their constructors register them with GameState; the order
 * is the order their listeners are called in.
 */
public class Startup {

    /**
     * BlockBoard comes first, so its listeners hear a shared event id before any other rule's;
     * moving a line changes that order.
     */
    public static void init() {
        BeanFactory.getInstance(BlockBoard.class);
        BeanFactory.getInstance(PendingBlockQueue.class);
        BeanFactory.getInstance(AdjacentBlockCollector.class);
        BeanFactory.getInstance(AutoMatchResolver.class);
        BeanFactory.getInstance(BlockAnimator.class);
        BeanFactory.getInstance(BlockShuffler.class);
        BeanFactory.getInstance(BlockValueApplier.class);
        BeanFactory.getInstance(ColumnCollapser.class);
        BeanFactory.getInstance(TemporaryBlockSpawner.class);
        BeanFactory.getInstance(RecordManager.class);
        BeanFactory.getInstance(StatsModel.class);
        BeanFactory.getInstance(Inventory.class);
    }
}
