/*
 * Implements tool mode 2 in two steps. A tap (event 200) stores the tapped block as the board's
 * first block and posts 402. A later 301 carrying an int under "value" sets that block's type,
 * ends the tool and clears the stored block.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

public class BlockValueApplier implements EventListener, Dimens {
    private BlockBoard board;
    private GameState bus;

    public BlockValueApplier() {
        board = BeanFactory.getInstance(BlockBoard.class);
        bus = BeanFactory.getInstance(GameState.class);
        bus.addListener(this, 200);
        bus.addListener(this, 301);
    }

    private void applyValue(Block target, int value) {
        // If no block is stored, the value is dropped, though the tool still ends.
        if (target != null) {
            target.setType(value);
        }
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 200) {
            if (bus.getToolMode() == 2) {
                Block block = (Block) event.getData();
                board.setFirstBlock(block);
                bus.post(new GameEvent(402));
            }
        } else if (event.getId() == 301) {
            if (bus.getToolMode() == 2) {
                bus.setToolMode(0);
                int value = event.getInt("value");
                applyValue(board.getFirstBlock(), value);
                board.setFirstBlock(null);
            }
        }
    }
}
