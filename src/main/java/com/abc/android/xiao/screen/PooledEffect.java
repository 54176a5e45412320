package com.abc.android.xiao.screen;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.xiao.effect.ScoreLabel;

/**
 * Returns to the owner's pool when finished, so the pool grows to the peak number of labels shown
 * at once.
 */
class PooledEffect extends ScoreLabel {

    final EffectPool owner;

    PooledEffect(EffectPool owner) {
        this.owner = owner;
    }

    // Returns itself to the owner's pool for reuse once finished.
    @Override
    protected void notifyEnd(DisplayNode source) {
        super.notifyEnd(source);
        owner.pool.add(this);
    }
}
