package com.abc.android.game.animation;

import java.util.Map;

public class SpriteSheetConfig {

    public Map<String, FrameData> frames;
    public DrawOptions defaults;
}
