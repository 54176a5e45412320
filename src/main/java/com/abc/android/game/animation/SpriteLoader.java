/*
 * Builds Animations from asset pairs: name.json lists per-frame rectangles and sheet defaults, and
 * name.png is the image. getAnimation parses each name once and caches the result; loadAnimation
 * reads the config and turns each numbered frame entry into a Transform through buildFrame.
 */
package com.abc.android.game.animation;

import com.abc.android.game.resource.ResourceHelper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SpriteLoader {

    private Map<String, Animation> cache = new HashMap<String, Animation>();
    private Gson gson = new Gson();

    private Transform buildFrame(DrawOptions defaults, FrameData data) {

        Transform transform = new Transform();
        transform.setSourceX(data.bounds.left);
        transform.setSourceY(data.bounds.top);

        // The frame scale is the inverse of the configured one, so a JSON scale of 2 gives 0.5.
        if (defaults.scale != 1.0f) {
            transform.setScale(1.0f / defaults.scale);
        } else {
            transform.setScale(1.0f);
        }

        // flipY frames swap width and height, rotate by -π/2 radians and take origins from the
        // swapped axes; e.g. bounds 30x50, offsetY 40, offset.top 10 gives originX 50-(40-10)=20.
        if (data.flipY) {
            transform.setRotation(-(float) (Math.PI / 2));
            transform.setWidth(data.bounds.height);
            transform.setHeight(data.bounds.width);
            transform.setOriginY(defaults.offsetX - data.offset.left);
            transform.setOriginX(data.bounds.height - (defaults.offsetY - data.offset.top));
        } else {
            transform.setRotation(0);
            transform.setWidth(data.bounds.width);
            transform.setHeight(data.bounds.height);
            // Origin is the default offset minus the frame's own offset, e.g. offsetX 32 and
            // offset.left 4 give originX 28.
            transform.setOriginX(defaults.offsetX - data.offset.left);
            transform.setOriginY(defaults.offsetY - data.offset.top);
        }

        return transform;
    }

    private Animation loadAnimation(String name) {
        Animation animation = new Animation();
        animation.setImageName(name + ".png");
        SpriteSheetConfig config = readConfig(name);

        if (config.defaults.layer > 0) {
            animation.setFrameDuration(config.defaults.layer);
        }

        // Frames are looked up by key "0.png", "1.png" and so on up to the map size; a missing key
        // yields null data and buildFrame fails on it.
        for (int i = 0; i < config.frames.size(); i++) {
            FrameData data = config.frames.get(i + ".png");
            animation.addFrame(buildFrame(config.defaults, data));
        }

        return animation;
    }

    private SpriteSheetConfig readConfig(String name) {
        // The reader closes the stream when done, and a read error is rethrown unchecked.
        InputStream in = ResourceHelper.openAsset(name + ".json");
        try (InputStreamReader reader = new InputStreamReader(in)) {
            return gson.fromJson(reader,
                    SpriteSheetConfig.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Animation getAnimation(String name) {
        Animation animation = cache.get(name);
        if (animation == null) {
            animation = loadAnimation(name);
            cache.put(name, animation);
        }
        return animation;
    }
}
