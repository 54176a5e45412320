/*
 * Implements the shuffle tool. On event 300 while tool mode is 3, it ends the tool, then swaps
 * every present block with a random present block. Each swap also sets offsets so the animator
 * slides both blocks from their old cells.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.util.RandomUtil;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

import java.util.LinkedList;
import java.util.List;

public class BlockShuffler implements EventListener, Dimens {
    private GameState bus;
    private BlockBoard board;

    public BlockShuffler() {
        bus = BeanFactory.getInstance(GameState.class);
        board = BeanFactory.getInstance(BlockBoard.class);
        bus.addListener(this, 300);
    }

    private void shuffleRemainingBlocks() {
        List<Block> candidates = new LinkedList<Block>();
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                if (board.getBlock(i, j).getState() == Block.STATE_PRESENT) {
                    candidates.add(board.getBlock(i, j));
                }
            }
        }
        placeRandomly(candidates);
    }

    private void animateSwap(Block a, Block b) {
        if ((a == null) || (b == null)) {
            return;
        }
        // For a at row 2 and b at row 5, the shift is -144. After the swap, a sits at row 5 with a
        // row offset of -144, three cells back toward row 2, and b gets +144.
        int rowShift = (a.getRow() - b.getRow()) * 48;
        int colShift = (a.getCol() - b.getCol()) * 48;
        a.setRowOffset(rowShift);
        a.setColOffset(colShift);
        b.setRowOffset(-rowShift);
        b.setColOffset(-colShift);
    }

    /**
     * Recurses once per remaining block, so the depth reaches the number of present blocks, at
     * most 100. The current block is taken from the head, and the target is drawn from a copy of
     * the remaining list, so current may be drawn and swapped with itself.
     */
    private void placeRandomly(List<Block> remaining) {
        if (remaining.size() == 0) {
            return;
        }
        Block current = remaining.get(0);
        Block target = takeRandomBlock(new LinkedList<Block>(remaining));
        animateSwap(current, target);
        board.swapBlocks(current, target);
        remaining.remove(current);
        placeRandomly(remaining);
    }

    private Block takeRandomBlock(List<Block> source) {
        // The copy passed in absorbs this removal, leaving the caller's list untouched.
        Block picked = source.get(RandomUtil.randomInt(0, source.size()));
        source.remove(picked);
        return picked;
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 300) {
            if (bus.getToolMode() == 3) {
                bus.post(new GameEvent(301, Integer
                        .valueOf(bus.getToolMode())));
                bus.setToolMode(0);
                shuffleRemainingBlocks();
            }
        }
    }
}
