/*
 * Saves and restores the game: the board grid, level and points go into the preference store under
 * one key. Saving runs as a background task whenever a pause event arrives while the status is 1.
 * Loading puts the stored values back into the game state, replaces the board's grid, sets status
 * 1, posts 104, and flags game over when no block is present. Both methods are synchronized on
 * this instance, so a background save and a load never interleave.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BackgroundExecutor;
import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.util.PreferenceStore;
import com.abc.android.xiao.EventCodes;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;
import com.abc.android.xiao.domain.BlockGrid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecordManager implements EventListener {
    private static final String RECORD_KEY = "game_record";
    Logger logger = LoggerFactory.getLogger(getClass());
    private PreferenceStore storage;
    private GameState bus;
    private BlockBoard board;

    public RecordManager() {
        bus = BeanFactory.getInstance(GameState.class);
        board = BeanFactory.getInstance(BlockBoard.class);
        storage = BeanFactory.getInstance(PreferenceStore.class);
        bus.addListener(this, EventCodes.EVENT_GAME_PAUSE);
    }

    /**
     * True if any block is still present.
     */
    private boolean hasBlockLeft() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                if (board.getBlock(i, j).getState() == Block.STATE_PRESENT) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void saveRecord() {
        BlockGrid record = new BlockGrid();
        record.setGrid(board.getGrid());
        // The level is stored in the record's score field and the points in its count field, and
        // loadRecord reads them back in the same pairing.
        record.setScore(bus.getLevel());
        record.setCount(bus.getPoints());
        storage.put(RECORD_KEY, record);
    }

    @Override
    public void onEvent(GameEvent event) {
        if (bus.getStatus() == 1) {
            BackgroundExecutor.execute(new RecordSaveTask(this));
        }
    }

    public synchronized boolean loadRecord() {
        BlockGrid record = storage.get(RECORD_KEY, BlockGrid.class);
        // Returns false, with no state changed, when nothing has been saved.
        if (record == null)
            return false;
        bus.setLevel(record.getScore());
        bus.setPoints(record.getCount());
        bus.setToolMode(0);
        board.setGrid(record.getGrid());
        bus.setStatus(1);
        bus.post(new GameEvent(104));
        // Checked after setGrid, so it inspects the loaded grid.
        if (!hasBlockLeft()) {
            bus.setGameOver(1);
        }
        return true;
    }
}
