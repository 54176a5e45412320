/*
 * Sheet-wide values read from the sprite JSON; layer, when positive, becomes the frame duration.
 */
package com.abc.android.game.animation;

public class DrawOptions {
    public float scale = 1.0f;
    public int offsetX = -1;
    public int offsetY = -1;
    public int layer = -1;
    public String tag = null;
}
