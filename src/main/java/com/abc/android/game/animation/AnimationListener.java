package com.abc.android.game.animation;

/**
 * 动画执行监听器
 * 
 * 
 */
public interface AnimationListener {

    /**
     * 动画帧执行结束
     */
    void onFrameEnd(SpriteRenderer r);
}
