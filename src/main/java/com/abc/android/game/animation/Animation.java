/*
 * Holds a sprite animation: the sheet image name, an ordered list of frame transforms, how long
 * each frame is shown, and whether playback wraps to the first frame.
 */
package com.abc.android.game.animation;

import java.util.LinkedList;
import java.util.List;

/**
 * 动画
 * 
 *
 */
public class Animation {

    private boolean loop;
    /**
     * Compared against elapsed frame-clock time in SpriteRenderer; 80 unless the sprite config
     * gives a positive value.
     */
    private long frameDuration = 80;
    private String imageName;
    private List<Transform> frames = new LinkedList<Transform>();

    public int getFrameCount() {
        return frames.size();
    }

    public Transform getFrame(int index) {
        return frames.get(index);
    }

    public void setFrameDuration(long frameDuration) {
        this.frameDuration = frameDuration;
    }

    public void addFrame(Transform frame) {
        frames.add(frame);
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public long getFrameDuration() {
        return frameDuration;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean isLoop() {
        return loop;
    }

}
