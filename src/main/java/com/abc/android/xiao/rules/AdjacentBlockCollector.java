/*
 * Handles the bomb tool. When a block is tapped while tool mode is 1, it ends the tool, then hands
 * every present block in the 3x3 square around the tapped one to the shared PendingBlockQueue,
 * which removes them over later ticks. The board, the queue and the event bus all come from
 * BeanFactory, so they are the same instances the other rules use.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

import java.util.LinkedList;
import java.util.List;

public class AdjacentBlockCollector implements EventListener, Dimens {
    private static final int BOMB_MODE = 1;
    private GameState bus;
    private PendingBlockQueue queue;
    private BlockBoard board;

    public AdjacentBlockCollector() {
        bus = BeanFactory.getInstance(GameState.class);
        queue = BeanFactory.getInstance(PendingBlockQueue.class);
        board = BeanFactory.getInstance(BlockBoard.class);
        bus.addListener(this, 200);
    }

    /**
     * Adds to collected every present block whose row and column are each within one of seed,
     * including seed itself. For a seed at (0,0), the cells with a negative index come back null
     * from getBlock and are skipped, so at most four blocks are added.
     */
    private List<Block> collectAdjacent(List<Block> collected, Block seed) {
        int range = 1;
        int startR = seed.getRow() - range;
        int startC = seed.getCol() - range;
        int endR = seed.getRow() + range;
        int endC = seed.getCol() + range;
        for (int i = startR; i <= endR; i++) {
            for (int j = startC; j <= endC; j++) {
                Block current = board.getBlock(i, j);
                if (current != null && current.isPresent()) {
                    collected.add(current);
                }
            }
        }
        return collected;
    }

    private void queueArea(Block block) {
        List<Block> area = collectAdjacent(new LinkedList<Block>(), block);
        if (area.size() != 0) {
            queue.enqueue(area);
        }
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 200 && bus.getToolMode() == BOMB_MODE) {
            // Posted while tool mode still reads 1, so listeners of 301 see which tool ended; the
            // mode is cleared only afterward.
            bus.post(new GameEvent(301, Integer.valueOf(bus.getToolMode())));
            bus.setToolMode(0);
            queueArea((Block) event.getData());
        }
    }
}
