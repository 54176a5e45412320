/*
 * After each removal (event 203), compacts the board in two passes. First, lines with no present
 * block are shifted to the end, highest index first. Then the removed blocks in each line are
 * bubbled to index 9. Every block that moves back one slot gets 48 added to an offset, so the
 * animator shows it sliding from its old place. Calls go as getBlock(col, row), so the loop's col
 * variable is the grid's first index.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

import java.util.Collection;
import java.util.LinkedList;

public class ColumnCollapser implements EventListener, Dimens {
    private GameState bus;
    private BlockBoard board;

    public ColumnCollapser() {
        bus = BeanFactory.getInstance(GameState.class);
        board = BeanFactory.getInstance(BlockBoard.class);
        bus.addListener(this, 203);
    }

    private void collapseAll() {
        for (int col = 0; col < 10; col++) {
            dropColumn(col);
        }
    }

    private void dropColumn(int col) {
        // Starts at 8, since a removed block at 9 already sits at the end. Each removed block
        // found is swapped forward to 9, and every block after it moves back by one.
        for (int row = 8; row >= 0; row--) {
            Block current = board.getBlock(col, row);
            if (current.isRemoved()) {
                for (int i = row; i < 9; i++) {
                    Block a = board.getBlock(col, i);
                    Block b = board.getBlock(col, i + 1);
                    board.swapBlocks(a, b);
                    b.setColOffset(b.getColOffset() + 48);
                }
            }
        }
    }

    private void removeEmptyColumns() {
        Collection<Integer> emptyCols = new LinkedList<Integer>();
        // Collected from 9 down, so removing a higher line first does not shift the indices of
        // lower empty lines still waiting.
        for (int col = 9; col >= 0; col--) {
            if (isColumnEmpty(col)) {
                emptyCols.add(Integer.valueOf(col));
            }
        }
        for (Integer col : emptyCols) {
            removeColumn(col.intValue());
        }
    }

    private boolean isColumnEmpty(int col) {
        for (int row = 0; row < 10; row++) {
            if (board.getBlock(col, row).isPresent()) {
                return false;
            }
        }
        return true;
    }

    private void removeColumn(int col) {
        for (int row = 9; row >= 0; row--) {
            // Within each second index, bubbles the empty line up to first index 9, pulling each
            // following block back by one.
            for (int i = col; i < 9; i++) {
                Block a = board.getBlock(i, row);
                Block b = board.getBlock(i + 1, row);
                board.swapBlocks(a, b);
                b.setRowOffset(b.getRowOffset() + 48);
            }
        }
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 203) {
            removeEmptyColumns();
            collapseAll();
        }
    }
}
