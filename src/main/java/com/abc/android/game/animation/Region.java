/*
 * Rectangle given by its top-left corner and size, filled from the sprite JSON.
 */
package com.abc.android.game.animation;

public class Region {
    public int left;
    public int top;
    public int width;
    public int height;
}
