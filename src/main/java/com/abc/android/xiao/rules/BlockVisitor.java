/*
 * Callback that BlockBoard.forEachBlock calls once for every grid cell.
 */
package com.abc.android.xiao.rules;

import com.abc.android.xiao.domain.Block;

public interface BlockVisitor {
    public void visit(Block block);
}
