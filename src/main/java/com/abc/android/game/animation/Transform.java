/*
 * Per-frame drawing parameters built by SpriteLoader and read by SpriteRenderer: sourceX, sourceY,
 * width and height select the rectangle on the sheet texture, origin is the anchor SpriteRenderer
 * shifts to the drawing position, and scale multiplies both axes.
 */
package com.abc.android.game.animation;

public class Transform {

    private int sourceX = 0;
    private int sourceY = 0;
    private int originX = 0;
    private int originY = 0;
    private int width = 0;
    private int height = 0;
    /**
     * Radians; SpriteRenderer converts this to degrees and negates the sign.
     */
    private float rotation = 0.0f;
    private float scale = 1.0f;

    public int getSourceX() {
        return sourceX;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setSourceX(int sourceX) {
        this.sourceX = sourceX;
    }

    public int getSourceY() {
        return sourceY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSourceY(int sourceY) {
        this.sourceY = sourceY;
    }

    public int getOriginX() {
        return originX;
    }

    public void setOriginX(int originX) {
        this.originX = originX;
    }

    public int getOriginY() {
        return originY;
    }

    public void setOriginY(int originY) {
        this.originY = originY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

}
