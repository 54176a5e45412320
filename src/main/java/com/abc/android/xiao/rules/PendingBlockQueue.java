/*
 * Holds blocks waiting to be removed and removes them one at a time, on each -1 event with an even
 * timer tick count. A tap (event 200) while no tool is active queues the connected same-type group
 * around the tapped block, and other rules add blocks directly through enqueue. Each removal marks
 * the block removed, zeroes its offsets and posts 203 with it, which drives collapsing and the
 * auto-match delay. The list is a CopyOnWriteArrayList, so iterating and changing it from
 * different threads does not throw ConcurrentModificationException.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PendingBlockQueue implements EventListener {
    private static final int MIN_GROUP_SIZE = 2;
    private List<Block> pendingBlocks = new CopyOnWriteArrayList<Block>();
    private BlockBoard board;
    private GameState bus;

    public PendingBlockQueue() {
        board = BeanFactory.getInstance(BlockBoard.class);
        bus = BeanFactory.getInstance(GameState.class);
        bus.addListener(this, 200);
        bus.addListener(this, -1);
    }

    private Block getBlock(int row, int col) {
        return board.getBlock(row, col);
    }

    private void queueGroup(Block seed) {
        // A block already pending cannot start a second group.
        if ((seed == null) || pendingBlocks.contains(seed)) {
            return;
        }
        // The seed is not in the list at first. It is added only when a matching neighbor's search
        // reaches back to it, so a block with no same-type neighbor yields an empty group and a
        // lone tap removes nothing.
        List<Block> group = findGroup(seed);
        if (group.size() == 0) {
            return;
        }
        // Moves the seed to the front so it is removed first. For a seed with two matching
        // neighbors the group might be [n1, seed, n2], which becomes [seed, n1, n2].
        group.remove(seed);
        group.add(0, seed);
        onGroupReady(group);
        pendingBlocks.addAll(group);
        notifyGroupSize(group);
    }

    /**
     * Searches depth-first: each matching neighbor is added before its own neighbors are searched,
     * so the recursion depth grows with the group's size, up to 100.
     */
    private void collectGroup(List<Block> collected, Block block) {
        int row = block.getRow();
        int col = block.getCol();
        if (!collected.contains(getBlock(row - 1, col))) {
            collectNeighbor(collected, block, getBlock(row - 1, col));
        }
        if (!collected.contains(getBlock(row + 1, col))) {
            collectNeighbor(collected, block, getBlock(row + 1, col));
        }
        if (!collected.contains(getBlock(row, col - 1))) {
            collectNeighbor(collected, block, getBlock(row, col - 1));
        }
        if (!collected.contains(getBlock(row, col + 1))) {
            collectNeighbor(collected, block, getBlock(row, col + 1));
        }
    }

    private void collectNeighbor(List<Block> collected, Block origin,
            Block neighbor) {
        // Off-board (null), removed and already pending blocks stop the search.
        if ((neighbor != null) && !neighbor.isRemoved()
                && !pendingBlocks.contains(neighbor)
                && (neighbor.getType() == origin.getType())) {
            collected.add(neighbor);
            collectGroup(collected, neighbor);
        }
    }

    private List<Block> findGroup(Block block) {
        List<Block> collected = new LinkedList<Block>();
        collectGroup(collected, block);
        return collected;
    }

    private void notifyGroupSize(List<Block> group) {
        GameEvent e = new GameEvent(202, group);
        // The count equals the group size with the seed included, so it is at least 2.
        e.put("count", Integer.valueOf(group.size()));
        bus.post(e);
    }

    public void enqueue(List<Block> blocks) {
        // Adds the blocks as given, without the pending check that queueGroup makes.
        pendingBlocks.addAll(blocks);
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 200) {
            if (bus.getToolMode() != 0) {
                return;
            }
            queueGroup((Block) event.getData());
        }
        if (event.getId() == -1 && pendingBlocks.size() > 0) {
            long step = bus.getTimer().getTickCount();
            // Removes at most one block per two ticks, so a group of 6 takes six even ticks.
            if (step % 2 == 0) {
                Block next = pendingBlocks.remove(0);
                next.setState(Block.STATE_REMOVED);
                next.setRowOffset(0);
                next.setColOffset(0);
                bus.post(new GameEvent(203, next));
            }
        }
    }

    private void onGroupReady(List<Block> group) {
    }
}
