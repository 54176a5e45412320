/*
 * Holds the 10 by 10 grid of blocks that every rule reads and rearranges, plus the first and
 * second block selections. Blocks start removed. Event 800 refills the board through reset, giving
 * every cell a present block of a random type and a large horizontal offset for the animator to
 * run down. Positions are kept both as the grid index and as each block's own row and column, and
 * swapBlocks updates both together.
 */
package com.abc.android.xiao.rules;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.util.RandomUtil;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockBoard implements EventListener, Dimens {
    protected Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Indexed grid[row][col]; each block's getRow and getCol are expected to match its slot.
     */
    private Block[][] grid;
    private Block firstBlock;
    private Block secondBlock;
    private GameState bus;

    public BlockBoard() {
        createGrid();
        bus = BeanFactory.getInstance(GameState.class);
        bus.addListener(this, 800);
    }

    private void createGrid() {
        grid = new Block[10][];
        for (int row = 0; row < grid.length; row++) {
            grid[row] = new Block[10];
            for (int col = 0; col < grid[row].length; col++) {
                Block block = new Block();
                // Ids are col * 10 + row, and they stay with the block object when it later moves.
                block.setId(Long.valueOf(col * 10 + row));
                block.setRow(row);
                block.setCol(col);
                block.setState(Block.STATE_REMOVED);
                grid[row][col] = block;
            }
        }
    }

    /**
     * Returns null for any index outside 0 to 9, which neighbor scans rely on at the board's
     * edges.
     */
    public Block getBlock(int row, int col) {
        if ((row < 0) || (row >= 10) || (col < 0) || (col >= 10))
            return null;
        return grid[row][col];
    }

    public void reset() {
        for (int row = 0; row < grid.length; row++) {
            for (int col = 0; col < grid[row].length; col++) {
                Block block = grid[row][col];
                block.setState(Block.STATE_PRESENT);
                block.setRowOffset(0);
                // Later columns start further away. In row 0 the offset is 800 for column 0 and
                // 8000 for column 9, and each further row adds 48 times the random factor.
                block.setColOffset((col + 1) * 800 + row
                        * 48 * RandomUtil.randomInt(1, 3));
                block.setState(Block.STATE_PRESENT);
                assignRandomType(block);
            }
        }
    }

    @Override
    public void onEvent(GameEvent event) {
        if (event.getId() == 800)
            reset();
    }

    public void forEachBlock(BlockVisitor visitor) {
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                visitor.visit(getBlock(row, col));
            }
        }
    }

    public void assignRandomType(Block block) {
        block.setType(RandomUtil.randomInt(0, colorCount()));
    }

    /**
     * Swaps the two blocks' coordinates, then stores each block at its new slot, so the grid and
     * the blocks agree afterward. Passing the same block twice leaves it in place.
     */
    public void swapBlocks(Block a, Block b) {
        int rowA = a.getRow();
        int colA = a.getCol();
        a.setRow(b.getRow());
        a.setCol(b.getCol());
        b.setRow(rowA);
        b.setCol(colA);
        grid[a.getRow()][a.getCol()] = a;
        grid[b.getRow()][b.getCol()] = b;
    }

    public void setGrid(Block[][] newGrid) {
        grid = newGrid;
    }

    /**
     * Level 1 or less gives 3 types, 2 gives 4, above gives 5.
     */
    public int colorCount() {
        // Reads the level on each call, so blocks typed after a level change use the new count.
        if (bus.getLevel() <= 1)
            return 3;
        if (bus.getLevel() <= 2)
            return 4;
        return 5;
    }

    public boolean isEmptyAt(int row, int col) {
        return isEmpty(getBlock(row, col));
    }

    public boolean isEmpty(Block block) {
        // An off-board position, given as null, counts as empty.
        return block == null ? true : block.isRemoved();
    }

    public void setFirstBlock(Block block) {
        firstBlock = block;
    }

    public Block[][] getGrid() {
        return grid;
    }

    public Block getFirstBlock() {
        return firstBlock;
    }

    public void setSecondBlock(Block block) {
        secondBlock = block;
    }

    public Block getSecondBlock() {
        return secondBlock;
    }
}
