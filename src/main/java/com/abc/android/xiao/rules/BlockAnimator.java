/*
 * On every -1 event, moves each block's row and column offsets one step toward zero. Blocks
 * displaced by shuffles, drops and column shifts therefore glide back into their cells over
 * successive events.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

public class BlockAnimator implements EventListener, Dimens {
    private static final int SHRINK_STEP = 12;
    private static final int SHRINK_LIMIT = 12;

    private BlockBoard board;
    private GameState bus;

    public BlockAnimator() {
        board = BeanFactory.getInstance(BlockBoard.class);
        bus = BeanFactory.getInstance(GameState.class);
        bus.addListener(this, -1);
    }

    // Moves by a quarter of the distance but at least by limit, never past zero.
    private int computeStep(int distance, int limit) {
        // With limit 12, an offset of 100 takes a step of min(100, max(25, 12)) = 25 and is left
        // at 75. An offset of 8 takes a step of min(8, 12) = 8 and is left at 0. Negative offsets
        // mirror this, so -100 becomes -75.
        if (distance > 0)
            return Math.min(distance, Math.max(distance / 4, limit));
        return Math.max(distance, Math.min(distance / 4, -limit));
    }

    private void shrinkBlocks() {
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                Block block = board.getBlock(row, col);
                if (block.getColOffset() != 0) {
                    int step = computeStep(block.getColOffset(), SHRINK_LIMIT);
                    block.setColOffset(block.getColOffset() - step);
                }
                if (block.getRowOffset() != 0) {
                    int step = computeStep(block.getRowOffset(), SHRINK_LIMIT);
                    block.setRowOffset(block.getRowOffset() - step);
                }
            }
        }
    }

    @Override
    public void onEvent(GameEvent event) {
        shrinkBlocks();
    }
}
