/*
 * Drives a DisplayStage through its DisplaySurface without a real GL surface, calling the surface
 * callbacks directly to size it, draw frames and dispatch touches and keys. The tests check that
 * the stage is fitted and centred into the surface with y growing upward. They also check that
 * touches reach a node in its own coordinates and give a click only without a long move, that a
 * task posted while tasks run waits a frame, and that key listeners can be added and removed.
 */
package com.abc.android.game.display;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.abc.android.game.AppContext;
import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Renderer;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchFilter;
import com.abc.android.game.touch.TouchListener;
import com.abc.android.xiao.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayStageTest {
	/**
	 * The colour that the tests expect wherever the block0 image is drawn.
	 */
	private static final int BLOCK = Color.rgb(0xd0, 0x30, 0x30);
	private DisplayStage stage;
	private DisplaySurface surface;

	@Before
	public void setUp() {
		AppContext.setContext(RuntimeEnvironment.getApplication());
		stage = new DisplayStage();
		surface = (DisplaySurface) stage.getSurface();
		surface.setClearBeforePaint(false);
		// The GL callbacks get null arguments, so the test relies on the surface not using them.
		surface.onSurfaceCreated(null, null);
	}

	private void size(int width, int height) {
		// The view is laid out and then the size change is reported, so both layout and renderer
		// use the new size.
		surface.layout(0, 0, width, height);
		surface.onSurfaceChanged(null, width, height);
	}

	private DisplayNode node(DisplayNode node, int x, int y, int size) {
		node.setOffsetX(x);
		node.setOffsetY(y);
		node.setWidth(size);
		node.setHeight(size);
		stage.addLayer(node);
		return node;
	}

	private Bitmap frame(DisplayNode drawn) {
		surface.onDrawFrame(null);
		// The node's Graphics bitmap has the surface's size, so pixels are read at surface
		// positions.
		return drawn.getGraphics().getBitmap();
	}

	private void touch(int action, float x, float y) {
		// The surface is expected to consume every action except UP, which returns false.
		assertEquals(action != MotionEvent.ACTION_UP,
				surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)));
	}

	@Test
	public void stageDrawsImageColourAndTextYUpFittedToTheSurface() {
		// 300 x 400 fits the 480 x 800 stage at half size with a 30 pixel margin on the left
		size(300, 400);
		DisplayNode image = node(new DisplayNode(), 100, 100, 48);
		image.addIntDrawArg(R.drawable.block0);
		node(new DisplayNode(), 300, 100, 40).addDrawable(new Renderer<DisplayNode>() {
			public void render(Graphics g, DisplayNode owner) {
				DrawState state = new DrawState();
				state.setColor(Color.GREEN);
				state.setWidth(owner.getWidth());
				state.setHeight(owner.getHeight());
				state.draw(g);
			}
		});
		TextLabel label = (TextLabel) node(new TextLabel(), 0, 600, 100);
		label.setWidth(480);
		label.setTextSize(80);
		label.setText("MM");
		node(new DisplayNode(), 300, 400, 48).addIntDrawArg(R.drawable.block0);
		// The fourth node added, the block at stage (300, 400), is hidden. At half size it would
		// cover x 180..204 and rows 176..200, so the empty pixel (192, 188) shows that it was
		// skipped.
		stage.layers[0].getChildren().get(3).setVisible(false);

		Bitmap frame = frame(image);
		assertEquals(300, frame.getWidth());
		// The block at stage (100, 100), size 48, maps to x 30 + 50..74 = 80..104 and, with y up,
		// rows 400 - 74..400 - 50 = 326..350. (92, 338) is inside it, (92, 355) below it and (75,
		// 338) to its left.
		assertEquals(BLOCK, frame.getPixel(92, 338));
		assertEquals(0, frame.getPixel(92, 355));
		assertEquals(0, frame.getPixel(75, 338));
		// The green square at stage (300, 100), size 40, covers x 180..200 and rows 330..350.
		assertEquals(Color.GREEN, frame.getPixel(190, 340));
		assertEquals(0, frame.getPixel(192, 188));
		int text = 0;
		// The label at stage y 600..700 maps to surface rows 50..100, inside the scanned band.
		// More than 100 painted pixels there shows that the text was drawn.
		for (int x = 30; x < 270; x++) {
			for (int y = 0; y < 100; y++) {
				text += frame.getPixel(x, y) != 0 ? 1 : 0;
			}
		}
		assertTrue(text > 100);

		// a task queued while the queued tasks run waits for the next frame, it is not dropped
		final List<String> ran = new ArrayList<String>();
		stage.postTask(new Runnable() {
			public void run() {
				ran.add("first");
				stage.postTask(new Runnable() {
					public void run() {
						ran.add("second");
					}
				});
			}
		});
		// The first frame runs "first", which posts "second"; only the next frame runs it.
		frame(image);
		frame(image);
		assertEquals("[first, second]", ran.toString());
	}

	@Test
	public void touchReachesTheNodeAtItsStagePointAndClicksWithoutLongMoves() {
		// 540 x 800 keeps the stage unscaled with a 30 pixel margin on the left
		size(540, 800);
		DisplayNode button = node(new DisplayNode(), 100, 100, 48);
		final List<String> seen = new ArrayList<String>();
		button.addTouchFilter(new TouchFilter() {
			public boolean accept(TouchEvent e) {
				seen.add(e.getAction() + ":" + e.getPosX() + "," + e.getPosY());
				return false;
			}
		});
		button.addClickListener(new TouchListener() {
			public void onTouch(TouchEvent event) {
				seen.add("click");
			}
		});
		// Surface (140, 680) is stage x 110 and y 800 - 680 = 120, so the button at (100, 100)
		// gets local (10, 20). The numbers before each colon are TouchEvent's own action values.
		touch(MotionEvent.ACTION_DOWN, 140, 680);
		touch(MotionEvent.ACTION_UP, 140, 680);
		assertEquals("[1:10,20, 3:10,20, click]", seen.toString());

		seen.clear();
		touch(MotionEvent.ACTION_DOWN, 140, 680);
		// Moving 60 pixels, to local x 70, is enough for the UP to give no click.
		touch(MotionEvent.ACTION_MOVE, 200, 680);
		touch(MotionEvent.ACTION_UP, 200, 680);
		assertEquals("[1:10,20, 2:70,20, 3:70,20]", seen.toString());
		// Surface x 20 lies in the 30 pixel left margin, at stage x -10, so nothing takes the
		// press and dispatch returns false.
		assertFalse("a press outside the node", surface.dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 680, 0)));
	}

	@Test
	public void zoomDisplayEnlargesWhilePressedAndKeysReachTheLayers() {
		size(540, 800);
		DisplayNode zoom = node(new ZoomDisplay(), 200, 300, 100);
		zoom.addIntDrawArg(R.drawable.block0);
		// Surface (227, 450) is stage (197, 350), just left of the node's 200..300 span. It stays
		// empty until pressing enlarges the node past that point.
		assertEquals(0, frame(zoom).getPixel(227, 450));
		touch(MotionEvent.ACTION_DOWN, 280, 450);
		assertEquals(BLOCK, frame(zoom).getPixel(227, 450));
		touch(MotionEvent.ACTION_UP, 280, 450);
		assertEquals(0, frame(zoom).getPixel(227, 450));

		final List<Integer> keys = new ArrayList<Integer>();
		View.OnKeyListener listener = new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				keys.add(keyCode);
				return true;
			}
		};
		zoom.addKeyListener(listener);
		// The back key reaches the node's listener through the surface, which returns true. "[4]"
		// is the KEYCODE_BACK value.
		assertTrue(surface.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("[4]", keys.toString());
		zoom.removeKeyListener(listener);
		// Once the listener is removed, the same key adds nothing.
		surface.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("[4]", keys.toString());
	}
}
