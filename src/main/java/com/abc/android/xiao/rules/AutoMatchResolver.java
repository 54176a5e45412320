/*
 * Detects when no two orthogonally adjacent present blocks share a type, and then clears the rest
 * of the board. Events 203, 300 and 301 set a deadline 1200 ms ahead, and the next -1 event after
 * it runs tick once. Tick either queues all remaining blocks for removal and enters the paused
 * state, or, while paused, waits for a tick that finds the board empty and then posts 801. Event
 * 800 clears both the pause and any pending deadline.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AutoMatchResolver implements EventListener, Dimens {
    private static final int DELAY_MS = 1200;

    /**
     * Time in milliseconds at which the next tick may run; -1 means none is scheduled.
     */
    private long resumeTime = -1;
    /**
     * Set once the leftover blocks are queued; while it is set, ticks only look for an empty
     * board.
     */
    private boolean paused = false;
    private BlockBoard board;
    private PendingBlockQueue queue;
    private GameState bus;

    public AutoMatchResolver() {
        board = BeanFactory.getInstance(BlockBoard.class);
        queue = BeanFactory.getInstance(PendingBlockQueue.class);
        bus = BeanFactory.getInstance(GameState.class);
        bus.addListener(this, 203);
        bus.addListener(this, 300);
        bus.addListener(this, 301);
        bus.addListener(this, 800);
        bus.addListener(this, -1);
    }

    private void startDelay() {
        resumeTime = System.currentTimeMillis() + DELAY_MS;
    }

    // With no matchable pair left, every remaining block is queued for removal.
    private void clearIfNoMatch(List<Block> blocks) {
        if (containsMatchable(blocks)) {
            return;
        }
        paused = true;
        // Blocks were gathered row by row from (0,0), so reversing the list makes the queue remove
        // them starting at (9,9).
        Collections.reverse(blocks);
        queue.enqueue(blocks);
        bus.post(new GameEvent(204, blocks));
        // Blocks were just queued, so nothing happens here yet. Each removal posts 203 and
        // restarts the delay, so the tick 1200 ms after the last removal sees an empty list and
        // posts 801.
        endResolve(blocks);
    }

    private boolean isSameGroupNeighbor(Block a, Block b) {
        // A null neighbor, which getBlock returns off the board, never matches.
        return (b != null) && !b.isRemoved() && (a.getType() == b.getType());
    }

    private boolean containsMatchable(Collection<Block> blocks) {
        for (Block block : blocks) {
            if (hasMatchAt(block)) {
                return true;
            }
        }
        return false;
    }

    private void tick() {
        List<Block> blocks = collectRemainingBlocks();
        if (paused) {
            endResolve(blocks);
        } else {
            clearIfNoMatch(blocks);
        }
    }

    private void endResolve(List<Block> blocks) {
        if (blocks.size() <= 0) {
            paused = false;
            bus.post(new GameEvent(801));
        }
    }

    private List<Block> collectRemainingBlocks() {
        List<Block> blocks = new LinkedList<Block>();
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                Block block = board.getBlock(row, col);
                if (block.getState() == Block.STATE_PRESENT) {
                    blocks.add(block);
                }
            }
        }
        return blocks;
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 800) {
            paused = false;
            resumeTime = -1;
        }
        if (event.getId() == 203
                || event.getId() == 300
                || event.getId() == 301) {
            startDelay();
        }
        // The deadline is cleared before tick, so one expiry runs tick only once.
        if ((event.getId() == -1) && (resumeTime > 0)
                && (System.currentTimeMillis() >= resumeTime)) {
            resumeTime = -1;
            tick();
        }
    }

    /**
     * True when a present block has at least one of its four orthogonal neighbors of equal type;
     * diagonal blocks do not count.
     */
    public boolean hasMatchAt(Block block) {
        if ((block == null) || block.isRemoved()) {
            return false;
        }
        int row = block.getRow();
        int col = block.getCol();
        return isSameGroupNeighbor(block, board.getBlock(row - 1, col))
                || isSameGroupNeighbor(block, board.getBlock(row + 1, col))
                || isSameGroupNeighbor(block, board.getBlock(row, col - 1))
                || isSameGroupNeighbor(block, board.getBlock(row, col + 1));
    }
}
