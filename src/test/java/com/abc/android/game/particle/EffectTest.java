/*
 * Checks the particle package's effects on a node drawn into a 200 x 200 Graphics at set times.
 * Move, position, pulse and slide effects change where the node's 20 x 20 block image lands,
 * listeners hear start, ticks and end, and a ClippedDisplay paints only inside its clip rectangle.
 * Constructing an effect on a node is enough to make it act, and the node's frame clock reads a
 * settable time.
 */
package com.abc.android.game.particle;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.abc.android.game.AppContext;
import com.abc.android.game.display.ClippedDisplay;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.FrameClock;
import com.abc.android.game.geom.Point2D;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.xiao.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {
	private static final int BLOCK = Color.rgb(0xd0, 0x30, 0x30);
	/**
	 * Starts at 1000 and is read by each node's frame clock, so paintedAt sets the time of every
	 * draw.
	 */
	private final long[] now = { 1000 };
	private Graphics g;
	private DisplayNode node;

	@Before
	public void setUp() {
		AppContext.setContext(RuntimeEnvironment.getApplication());
		g = new Graphics();
		g.resize(200, 200);
		node = node(new DisplayNode());
	}

	private DisplayNode node(DisplayNode node) {
		node.setFrameClock(new FrameClock() {
			public long getTime() {
				return now[0];
			}
		});
		node.setWidth(20);
		node.setHeight(20);
		node.addIntDrawArg(R.drawable.block0);
		return node;
	}

	/** Draws the node at time t and tells whether the stage point (x, y) is painted. */
	private boolean paintedAt(long t, int x, int y) {
		now[0] = t;
		g.beginFrame();
		node.draw(g);
		Bitmap frame = g.getBitmap();
		// Bitmap rows grow downward, so the row is flipped to test the stage point with y growing
		// upward.
		return frame.getPixel(x, frame.getHeight() - 1 - y) == BLOCK;
	}

	@Test
	public void effectsMoveTheGraphicsByTheirProgress() {
		// At 1500, halfway through a 1000 ms move from (0, 0) to (100, 40), the block is offset by
		// (50, 20). So stage point (55, 25) is painted and (5, 5) no longer is.
		new VectorMoveEffect(node, new Point2D(0, 0), new Point2D(100, 40), 1000);
		assertTrue(paintedAt(1000, 5, 5));
		assertTrue(paintedAt(1500, 55, 25));
		assertFalse(paintedAt(1500, 5, 5));

		node = node(new DisplayNode());
		// Uncentred, a quarter of the way from (0, 0) to (100, 100) is (25, 25), which puts (30,
		// 30) inside the block.
		new PositionEffect(node, 0, 0, 100, 100, 1000).setCentered(false);
		assertTrue(paintedAt(1000, 5, 5));
		assertTrue(paintedAt(1250, 30, 30));

		node = node(new DisplayNode());
		// Scaling from 1 to 2 about the centre turns the block's 0..20 span into -10..30 at the
		// end, which reaches x 25. At the start the span is still 0..20.
		new PositionEffect(node, 1, 2, 1000);
		assertFalse("scaled about the centre", paintedAt(1000, 25, 10));
		assertTrue(paintedAt(2000, 25, 10));

		node = node(new DisplayNode());
		node.setWidth(100);
		node.setHeight(100);
		// On the 100 x 100 node nothing is painted at the centre at the start. At 1200 the node is
		// half size about its centre, 25..75, so (50, 50) is painted but (20, 20) is not, and at
		// 2000 it is full size again.
		new PulseEffect(node, 1000);
		assertFalse(paintedAt(1000, 50, 50));
		assertTrue(paintedAt(1200, 50, 50));
		assertFalse("half size at a fifth", paintedAt(1200, 20, 20));
		assertTrue(paintedAt(2000, 5, 5));

		node = node(new DisplayNode());
		// Turning 180 degrees about (50, 50) moves the block from 0..20 to 80..100, so (95, 95) is
		// painted at the end.
		new SlideEffect(node, 0, 180, new Point2D(50, 50), 1000);
		assertTrue(paintedAt(1000, 5, 5));
		assertTrue("turned half about (50, 50)", paintedAt(2000, 95, 95));
	}

	@Test
	public void listenersHearStartTicksAndEndAndALoopingEffectRemovesItself() {
		final List<String> heard = new ArrayList<String>();
		Effect effect = new VectorMoveEffect(node, new Point2D(0, 0), new Point2D(100, 0), 1000);
		effect.addListener(new EffectListener() {
			public void onStart(DisplayNode screen) {
				heard.add("start");
			}

			public void onTick(DisplayNode screen) {
				heard.add("tick");
			}

			public void onEnd(DisplayNode screen) {
				heard.add("end");
			}
		});
		// The draw at 1000 starts the effect and ticks, and 1999 ticks again. The draw at 2000
		// ticks once more and ends it, and the end offset (100, 0) puts (105, 5) inside the block.
		paintedAt(1000, 0, 0);
		paintedAt(1999, 0, 0);
		assertEquals("[start, tick, tick]", heard.toString());
		assertTrue(paintedAt(2000, 105, 5));
		assertEquals("[start, tick, tick, tick, end]", heard.toString());
		// At 3000 the effect is gone, so the block is back at its unmoved place and no listener
		// call is added.
		assertTrue("removed at its end", paintedAt(3000, 5, 5));
		assertEquals(5, heard.size());

		// Reset and added again without removal at its end, the effect starts over at 4000. Then
		// 5000 ticks and ends it, and 6000 ticks and ends again with no new start.
		effect.setRemoveAtEnd(false);
		effect.reset();
		node.addAnimation(effect);
		paintedAt(4000, 0, 0);
		paintedAt(5000, 0, 0);
		paintedAt(6000, 0, 0);
		assertEquals("[start, tick, tick, end, tick, end]", heard.subList(5, heard.size()).toString());
	}

	@Test
	public void clippedDisplayClipsItsSecondDrawState() {
		ClippedDisplay clipped = new ClippedDisplay();
		clipped.setWidth(100);
		clipped.setHeight(100);
		clipped.addDrawParam(R.drawable.block0);
		// The clip keeps x 0..50 over the full height, so points left of 50 are painted and (60,
		// 80) is not.
		clipped.setClipRect(new Rect(0, 0, 50, 100));
		node = clipped;
		assertTrue(paintedAt(1000, 10, 60));
		assertTrue(paintedAt(1000, 40, 80));
		assertFalse(paintedAt(1000, 60, 80));
	}
}
