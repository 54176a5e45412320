/*
 * Draws the current frame of an Animation on each render call, then advances the frame index from
 * the node's frame clock. The frame's Transform sets scale, origin shift and rotation on the
 * Graphics, the texture region selects the frame rectangle, and the Camera draws it, all between
 * save and restore so the changes stay local. A non-looping animation holds its last frame and
 * notifies the listener once per frame duration after that.
 */
package com.abc.android.game.animation;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.graphics.Camera;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.graphics.Renderer;
import com.abc.android.game.graphics.Texture;

public class SpriteRenderer implements Renderer<DisplayNode> {

    private Animation animation;
    private int frameIndex;
    private long lastTime;
    private Camera camera;
    private AnimationListener listener;

    public SpriteRenderer() {
        this(null);
    }

    public SpriteRenderer(Animation animation) {
        this.animation = animation;
        this.camera = new Camera();
    }

    private void advanceFrame(long currentTime) {

        // After reset the first tick only records the time, so frame 0 shows for at least one full
        // duration.
        if (lastTime < 0) {
            lastTime = currentTime;
        }

        if (currentTime - lastTime >= this.animation.getFrameDuration()) {
            // A renderer never reset starts with lastTime 0, so its first elapsed check only sets
            // frame 0 and records the time.
            if (lastTime <= 0) { // 起始帧
                frameIndex = 0;
            } else if (frameIndex < animation.getFrameCount() - 1) {
                frameIndex++;
            } else {
                if (animation.isLoop()) {
                    frameIndex = 0;
                } else if (listener != null) {
                    listener.onFrameEnd(this);
                }
            }

            lastTime = currentTime;
        }
    }

    private void renderSprite(Graphics g) {

        Transform transform = animation.getFrame(frameIndex);
        if (transform == null)
            return;
        Texture texture = g.getTexture(animation.getImageName());
        if (texture == null)
            return;

        g.save();
        applyTransform(g, transform);
        setTextureRegion(transform, texture);
        applyCamera(g, transform, texture);
        g.restore();
    }

    private void applyTransform(Graphics g, Transform transform) {

        if (transform.getScale() != 1.0f) {
            g.scale(transform.getScale(), transform.getScale());
        }

        // Shifts so the origin lands at 0,0 with y measured up from the frame's bottom edge; e.g.
        // height 50 and originY 20 give y = -30.
        int x = -transform.getOriginX();
        int y = -(transform.getHeight() - transform.getOriginY());
        g.translate(x, y, 0);

        if (transform.getRotation() != 0) {
            // Rotates about the point before the origin shift by undoing the translate, rotating
            // about z, then reapplying it.
            g.translate(-x, -y, 0);
            g.rotate(-(float) Math.toDegrees(transform.getRotation()), 0, 0, 1f);
            g.translate(x, y, 0);
        }
    }

    private void applyCamera(Graphics g, Transform transform, Texture texture) {
        camera.setSize(transform.getWidth(), transform.getHeight());
        camera.setTexture(texture);
        camera.draw(g);
    }

    private void setTextureRegion(Transform transform, Texture texture) {
        texture.setRegion(transform.getSourceX(), transform.getSourceY(), transform.getWidth(),
                transform.getHeight());
    }

    public void reset() {
        this.frameIndex = 0;
        this.lastTime = -1;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    @Override
    public void render(Graphics g, DisplayNode n) {
        renderSprite(g);
        // Advancing after drawing means an index change shows on the next render.
        advanceFrame(n.getFrameClock().getTime());
    }
}
