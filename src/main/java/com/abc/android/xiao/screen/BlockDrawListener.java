/*
 * Visitor that BoardView.drawBoard hands to BlockBoard.forEachBlock. Each visited block is drawn
 * through drawBlock with status 0, the normal unscaled look, on the canvas captured at
 * construction.
 */
package com.abc.android.xiao.screen;

import com.abc.android.game.graphics.Graphics;
import com.abc.android.xiao.domain.Block;
import com.abc.android.xiao.rules.BlockVisitor;

class BlockDrawListener implements BlockVisitor {

    final BoardView boardView;

    final Graphics canvas;

    BlockDrawListener(BoardView boardView, Graphics canvas) {
        this.boardView = boardView;
        this.canvas = canvas;
    }

    @Override
    public void visit(Block block) {
        boardView.drawBlock(canvas, block, 0);
    }
}
