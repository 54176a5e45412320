/*
 * Keeps at most one randomly chosen present block marked at a time, each for about 600 ms. On each
 * -1 event whose tick count is a multiple of 6, it drops marks older than 600 ms, then, if none is
 * left, tries a random cell. containsBlock lets other code ask whether a block is marked.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.util.RandomUtil;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TemporaryBlockSpawner implements EventListener {
    private static final int EXPIRY_MS = 600;
    private static final int SPAWN_LIMIT = 1;
    private Map<Block, Long> spawnTimes = new ConcurrentHashMap<Block, Long>();
    private GameState bus;
    private BlockBoard board;

    public TemporaryBlockSpawner() {
        board = BeanFactory.getInstance(BlockBoard.class);
        bus = BeanFactory.getInstance(GameState.class);
        bus.addListener(this, -1);
    }

    private void expireBlocks() {
        long now = System.currentTimeMillis();
        // ConcurrentHashMap allows entries to be removed while its key set is being iterated.
        for (Block block : spawnTimes.keySet()) {
            // A block marked at time t is dropped at the first check after t + 600.
            if (now - spawnTimes.get(block) > EXPIRY_MS) {
                spawnTimes.remove(block);
            }
        }
    }

    private void spawnBlock() {
        if (spawnTimes.size() < SPAWN_LIMIT) {
            int row = RandomUtil.randomInt(10);
            int col = RandomUtil.randomInt(10);
            Block block = board.getBlock(row, col);
            // An empty cell is not retried; nothing is marked until the next check.
            if (!board.isEmpty(block)) {
                spawnTimes.put(block, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == -1) {
            long step = bus.getTimer().getTickCount();
            if (step % 6 == 0) {
                expireBlocks();
                spawnBlock();
            }
        }
    }

    public boolean containsBlock(Block block) {
        return spawnTimes.containsKey(block);
    }
}
