/*
 * One frame entry from the sprite JSON: sheet rectangle, offset, flips.
 */
package com.abc.android.game.animation;

public class FrameData {
    public Region bounds;
    public Region offset;
    public boolean flipY;
    public boolean flipX;
}
