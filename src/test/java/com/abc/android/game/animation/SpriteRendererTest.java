/*
 * Loads a two-frame sprite sheet from the app's assets and checks that a SpriteRenderer on a node
 * draws its frames by time. The renderer tells its listener once when a non-looping run ends, and
 * it cycles once looping is on. Time comes from a settable array that the node's frame clock
 * reads, so each frameAt call fixes the exact moment drawn.
 */
package com.abc.android.game.animation;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.abc.android.game.AppContext;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.FrameClock;
import com.abc.android.game.graphics.Graphics;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteRendererTest {
	/**
	 * A one-element array, so the anonymous FrameClock can read a value that the test changes.
	 */
	private final long[] now = { 0 };
	private final Graphics g = new Graphics();
	private final DisplayNode node = new DisplayNode();
	private int ends;

	/** Adds the test sheet (sprite.json, sprite.png) to the app's assets, as a packaged app has it. */
	private void addSheetToAssets() throws Exception {
		File apk = File.createTempFile("sprite", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			for (String name : new String[] { "sprite.json", "sprite.png" }) {
				zip.putNextEntry(new ZipEntry("assets/" + name));
				zip.write(getClass().getResourceAsStream("/" + name).readAllBytes());
			}
		}
		android.content.res.AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		// addAssetPath is reached by reflection to add the temporary archive to the application's
		// AssetManager, which makes its assets/ entries readable by name.
		assets.getClass().getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
		AppContext.setContext(RuntimeEnvironment.getApplication());
	}

	/** Draws at time t and gives the colours of the sprite's top and bottom halves. */
	private String frameAt(long t) {
		now[0] = t;
		g.beginFrame();
		node.draw(g);
		Bitmap frame = g.getBitmap();
		return Integer.toHexString(frame.getPixel(20, 10)) + "/" + Integer.toHexString(frame.getPixel(20, 30));
	}

	@Test
	public void loadedSheetDrawsItsFramesInTurnThenLoopsOrEnds() throws Exception {
		addSheetToAssets();
		Animation animation = new SpriteLoader().getAnimation("sprite");
		assertEquals(2, animation.getFrameCount());
		assertEquals(100, animation.getFrameDuration());
		g.resize(40, 40);
		// A scale of 10 enlarges the sprite, so the sampled points (20, 10) and (20, 30) of the 40
		// x 40 frame fall in its top and bottom halves.
		node.setScaleX(10);
		node.setScaleY(10);
		node.setFrameClock(new FrameClock() {
			public long getTime() {
				return now[0];
			}
		});
		SpriteRenderer renderer = new SpriteRenderer(animation);
		renderer.setListener(new AnimationListener() {
			public void onFrameEnd(SpriteRenderer r) {
				ends++;
			}
		});
		node.addDrawable(renderer);
		String first = Integer.toHexString(Color.RED) + "/" + Integer.toHexString(Color.GREEN);
		String second = Integer.toHexString(Color.BLUE) + "/" + Integer.toHexString(Color.BLUE);
		// The draw at 1000 starts the run. Elapsed times of 0, 50 and 100 ms all show the first
		// frame, and at 200 ms the last frame shows and onFrameEnd fires once.
		assertEquals(first, frameAt(1000));
		assertEquals(first, frameAt(1050));
		assertEquals(first, frameAt(1100));
		assertEquals(0, ends);
		assertEquals("the last frame tells its end", second, frameAt(1200));
		assertEquals(1, ends);

		// With looping on, 1300 still shows the second frame and 1400 wraps to the first, and no
		// further end is reported.
		animation.setLoop(true);
		assertEquals(second, frameAt(1300));
		assertEquals(first, frameAt(1400));
		assertEquals(1, ends);
	}
}
