/*
 * Draws the block grid held in the shared BlockBoard and turns touches on it into selection
 * changes and posted events. Each draw first paints the board's blocks at normal size through
 * BlockDrawListener. It then repaints the second block enlarged 1.2 times and the first block 1.4
 * times. A press on a live cell stores that block as the board's second block. A release posts
 * event 200 only if it lands on that same block, and then clears the selection. The board,
 * GameState and TemporaryBlockSpawner all come from BeanFactory.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.domain.Block;
import com.abc.android.xiao.effect.BlockDropper;
import com.abc.android.xiao.rules.BlockBoard;
import com.abc.android.xiao.rules.TemporaryBlockSpawner;

/**
 * Responsible to draw all bricks and select the current selected bricks for user.
 */
public class BoardView extends GroupDisplay implements Dimens {

    /**
     * Status values for drawBlock. BlockDrawListener passes the literal 0, which equals
     * BLOCK_NORMAL, and any value other than 1 or 2 also draws unscaled.
     */
    private static final int BLOCK_NORMAL = 0;
    private static final int BLOCK_SELECTED = 1;
    private static final int BLOCK_HIGHLIGHTED = 2;

    private static final int ORIGIN_X = 0;
    /**
     * 106 is the same vertical offset EffectPool uses, so both nodes start at the same y.
     */
    private static final int BOARD_TOP = 106;

    /**
     * Scaling pivots on (24, 24), the centre of a 48 px cell. A selected block grows to 57.6 px
     * and overhangs each edge by 4.8 px.
     */
    private static final float SELECTED_SCALE = 1.2f;
    private static final float HIGHLIGHTED_SCALE = 1.4f;

    private BlockBoard board;
    private TemporaryBlockSpawner spawner;

    private DrawState blockSprite;
    private GameState gameController;

    public BoardView() {
        setOffsetX(ORIGIN_X);
        setOffsetY(BOARD_TOP);
        // 480 px spans 10 cells of 48 px in each direction.
        setWidth(480);
        setHeight(480);

        // initBackground sizes its node from getWidth() and getHeight(), so the size must be set
        // above before it runs.
        initBlockSprite();
        initBackground();

        gameController = BeanFactory.getInstance(GameState.class);
        board = BeanFactory.getInstance(BlockBoard.class);
        spawner = BeanFactory.getInstance(TemporaryBlockSpawner.class);
    }

    /**
     * Skips null blocks and blocks whose isRemoved() is true, so the selected and highlighted
     * blocks can be drawn on their own after the normal pass.
     */
    final void drawBlock(Graphics canvas, Block block, int status) {
        if (block == null || block.isRemoved()) return;

        // save and restore bracket the translate and scale so they do not carry over to the next
        // block drawn on the same canvas.
        canvas.save();

        // The row drives x and the column drives y, the same mapping dispatchTouchEvent uses. For
        // example, row 2, column 3 with zero offsets lands at (96, 144).
        canvas.translate(block.getRow() * 48 + block.getRowOffset(),
                block.getCol() * 48 + block.getColOffset());

        if (status == BLOCK_SELECTED) {
            canvas.scale(SELECTED_SCALE, SELECTED_SCALE, 24f, 24f);
        }

        if (status == BLOCK_HIGHLIGHTED) {
            canvas.scale(HIGHLIGHTED_SCALE, HIGHLIGHTED_SCALE, 24f, 24f);
        }

        // One DrawState is reused for every block, so its image is replaced before each draw. A
        // null icon from getBlockIcon is passed on as is.
        blockSprite.setImage(getBlockIcon(block));
        blockSprite.draw(canvas);
        canvas.restore();
    }

    private void sendBlockEvent(Block targetBlock) {
        // The second block is set on press, so this matches only when the release falls on the
        // block that was pressed.
        if (targetBlock != null && targetBlock.equals(board.getSecondBlock())) {
            gameController.post(new GameEvent(200, targetBlock));
        }
    }

    /**
     * Blocks held by the spawner use the first icon set and all others use the "_2" set. Types 0
     * to 4 map to a to e, and any other type returns null.
     */
    private Object getBlockIcon(Block block) {
        if (spawner.containsBlock(block)) {
            if (block.getType() == 0)
                return R.drawable.main_brricon_a;
            if (block.getType() == 1)
                return R.drawable.main_brricon_b;
            if (block.getType() == 2)
                return R.drawable.main_brricon_c;
            if (block.getType() == 3)
                return R.drawable.main_brricon_d;
            if (block.getType() == 4)
                return R.drawable.main_brricon_e;
        } else {
            if (block.getType() == 0)
                return R.drawable.main_brricon_a_2;
            if (block.getType() == 1)
                return R.drawable.main_brricon_b_2;
            if (block.getType() == 2)
                return R.drawable.main_brricon_c_2;
            if (block.getType() == 3)
                return R.drawable.main_brricon_d_2;
            if (block.getType() == 4)
                return R.drawable.main_brricon_e_2;
        }
        return null;
    }

    private void drawBoard(Graphics canvas) {
        // The two selected blocks are drawn after the full pass, so their enlarged images paint
        // over whatever the pass drew at their cells.
        board.forEachBlock(new BlockDrawListener(this, canvas));
        drawBlock(canvas, board.getSecondBlock(), BLOCK_SELECTED);
        drawBlock(canvas, board.getFirstBlock(), BLOCK_HIGHLIGHTED);
    }

    private void initBackground() {
        DisplayNode background = new DisplayNode();
        background.setOffsetX(0);
        background.setOffsetY(0);
        background.setWidth(getWidth());
        background.setHeight(getHeight());
        // The node gets no drawable here and serves to carry the BlockDropper animation over the
        // board area.
        background.addAnimation(new BlockDropper());
        addChild(background);
    }

    private void initBlockSprite() {
        blockSprite = new DrawState();
        blockSprite.setWidth(48);
        blockSprite.setHeight(48);
    }

    @Override
    protected boolean dispatchTouchEvent(TouchEvent event) {
        // Cell indices come from integer division by 48, so a touch at x = 100 maps to row 2.
        super.dispatchTouchEvent(event);
        // Row comes from x and column from y, matching the translate in drawBlock.
        int row = event.getPosX() / 48;
        int col = event.getPosY() / 48;
        Block block = board.getBlock(row, col);
        // ACTION_DOWN picks the pressed block, and a press on an empty or removed cell is rejected
        // with false.
        if (event.getAction() == TouchEvent.ACTION_DOWN) {
            if (block == null || block.isRemoved()) {
                return false;
            }
            // drawContent picks this up on the next draw and shows the block at 1.2 scale.
            board.setSecondBlock(block);
        }

        // ACTION_UP sends the event before the selection is cleared, because sendBlockEvent
        // compares the block against the second block.
        if (event.getAction() == TouchEvent.ACTION_UP) {
            sendBlockEvent(block);
            // Clearing runs on every release, even over an empty cell, where sendBlockEvent gets
            // null and posts nothing. Other actions such as moves fall through both branches and
            // still return true.
            board.setSecondBlock(null);
        }
        return true;
    }

    @Override
    public void drawContent(Graphics canvas) {
        // The board is painted before super.drawContent runs.
        drawBoard(canvas);
        super.drawContent(canvas);
    }
}
