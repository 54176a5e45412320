package com.abc.android.xiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplaySurface;
import com.abc.android.game.display.FrameListener;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.util.PreferenceStore;
import com.abc.android.xiao.domain.Block;
import com.abc.android.xiao.domain.BlockGrid;
import com.abc.android.xiao.rules.BlockBoard;
import com.abc.android.xiao.view.MainScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The game's host under Robolectric, for the launcher and the tests: starts MainActivity, plays the
 * GL thread's part (the surface's renderer calls, about every 20 ms), idles the main looper along
 * real time, and sends taps (stage points, y up) and the back key.
 */
public class GameHost implements FrameListener, Runnable {

	/**
	 * The host alive in this sandbox; launch stops it before building another.
	 */
	private static GameHost current;
	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	private DisplaySurface surface;
	private volatile boolean running = true;
	private volatile Bitmap frame;
	private volatile boolean frameWanted;

	/**
	 * Starts the game afresh: the singletons of an earlier start in this sandbox are dropped.
	 */
	public static GameHost launch() {
		if (current != null) {
			current.stop();
		}
		// Singletons are dropped before the activity is built, so MainActivity creates fresh ones.
		reset();
		GameInterface.billingResult = 3;
		GameInterface.billings.clear();
		// The opening sound needs media info registered with the shadow player before the activity
		// plays it; here that is a 60 s duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.abc.android.xiao/"
				+ R.raw.opening_sound), new ShadowMediaPlayer.MediaInfo(60000, 0));
		current = new GameHost();
		return current;
	}

	/** Stops the GL thread and the game loop and drops the beans, so the next start (or test) begins anew. */
	public void stop() {
		running = false;
		current = null;
		reset();
	}

	/**
	 * Clears BeanFactory's private instances map and MainScene's instance by reflection. The old
	 * GameState's timer is stopped first, since clearing the map alone leaves it running. A
	 * renamed field turns into an IllegalStateException.
	 */
	private static void reset() {
		try {
			Field beans = BeanFactory.class.getDeclaredField("instances");
			beans.setAccessible(true);
			Map<?, ?> instances = (Map<?, ?>) beans.get(null);
			if (instances.get(GameState.class) != null) {
				((GameState) instances.get(GameState.class)).getTimer().stop();
			}
			instances.clear();
			Field scene = MainScene.class.getDeclaredField("instance");
			scene.setAccessible(true);
			scene.set(null, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private GameHost() {
		// setup() takes the activity through create, start and resume. The surface callbacks a GL
		// thread would make are then called by hand, at the stage's 480 x 800.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		surface = (DisplaySurface) MainScene.getInstance().getSurface();
		surface.addFrameListener(this);
		surface.onSurfaceCreated(null, null);
		surface.onSurfaceChanged(null, 480, 800);
		Thread gl = new Thread(this, "host-gl");
		// A daemon thread, so a host never stopped does not keep the JVM alive.
		gl.setDaemon(true);
		gl.start();
		// Lets the main looper run what the first frames posted.
		pause(100);
	}

	/** The GL thread's part: a frame about every 20 ms. */
	@Override
	public void run() {
		// running is volatile, so stop() on the test thread ends this loop within one frame.
		while (running) {
			surface.onDrawFrame(null);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Waits ms of real time, running the main looper's due tasks along the way. */
	public void pause(long ms) {
		// The main looper's clock moves by the real time that passed, 10 ms at a time, so delayed
		// tasks run when they would on a device. The body runs once even for an ms of 0.
		long end = System.currentTimeMillis() + ms;
		long last = System.currentTimeMillis();
		do {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
		} while (last < end);
	}

	/** Waits until the condition holds, at most ms; true when it holds. */
	public boolean until(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		// The condition is checked before each wait, so one that already holds returns at once.
		// The last wait may run up to 20 ms past ms.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			pause(20);
		}
		return true;
	}

	public static <T> T bean(Class<T> type) {
		return BeanFactory.getInstance(type);
	}

	/** Whether the frame shows the drawable stretched over the stage rectangle (x, y up, w, h), near its top left or, where that is clear, its centre. */
	public static boolean shows(Bitmap frame, int drawable, int x, int y, int w, int h) {
		Bitmap image = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
		// f picks the sample point: 1/20 in from the corner where the drawable is opaque there,
		// else its centre. For x 160 and w 160 that is x 168 at f 20, or x 240 at f 2.
		int f = Color.alpha(image.getPixel(image.getWidth() / 20, image.getHeight() / 20)) == 255 ? 20 : 2;
		// 800 - y - h is the bitmap row of the rectangle's top edge. For y 330 and h 64 that is
		// row 406, and 406 + 64 / 20 gives row 409.
		int a = frame.getPixel(x + w / f, 800 - y - h + h / f), b = image.getPixel(image.getWidth() / f, image.getHeight() / f);
		// scaling may round a channel off by a little
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
				+ Math.abs(Color.blue(a) - Color.blue(b)) + Math.abs(Color.alpha(a) - Color.alpha(b)) < 12;
	}

	/** A tap at the stage point (x, y), y up from the bottom edge of the 480 x 800 stage. */
	public void tap(int x, int y) {
		// The stage is scaled to fit and centred, and the y flip turns stage y up into view y
		// down. On a 480 x 800 surface rate is 1, so the point (240, 362) lands at (240, 438).
		float rate = Math.min(surface.getWidth() / 480f, surface.getHeight() / 800f);
		float vx = (surface.getWidth() - 480 * rate) / 2 + x * rate;
		float vy = surface.getHeight() - ((surface.getHeight() - 800 * rate) / 2 + y * rate);
		long t = SystemClock.uptimeMillis();
		send(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		// The up comes 50 ms after the down in event time; the pause lets the handlers run.
		send(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, vx, vy, 0));
		pause(100);
	}

	private void send(MotionEvent event) {
		surface.dispatchTouchEvent(event);
		// The event is recycled once dispatched and must not be used again.
		event.recycle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		pause(100);
	}

	/** The open alert's message, or null. */
	public String dialog() {
		AlertDialog d = openDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	private AlertDialog openDialog() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		// Only the latest dialog counts, and only while it is a showing AlertDialog.
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
	}

	/** Presses the open alert's button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
	public void press(int button) {
		// An alert must be open.
		openDialog().getButton(button).performClick();
		pause(100);
	}

	public void ok() {
		press(DialogInterface.BUTTON_POSITIVE);
	}

	public void cancel() {
		press(DialogInterface.BUTTON_NEGATIVE);
	}

	/** The next frame the stage draws, 480 x 800. */
	public Bitmap frame() {
		// frame is cleared before the request, so the loop waits for a copy made after this call.
		// The wait has no limit, so the GL thread must be running.
		frame = null;
		frameWanted = true;
		while (frame == null) {
			pause(10);
		}
		return frame;
	}

	@Override
	public void onCreate(Graphics graphics) {
	}

	@Override
	public void onDraw(Graphics graphics) {
		if (frameWanted) {
			frameWanted = false;
			// The copy keeps this frame as drawn, whatever the graphics bitmap holds later.
			frame = graphics.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	@Override
	public void onDestroy(Graphics graphics) {
	}

	/** Waits out the splash; the home screen shows. */
	public GameHost home() {
		// The splash time plus 100 ms of margin.
		pause(AppConfig.SPLASH_TIME + 100);
		return this;
	}

	/** Taps "start" on the home screen and waits for the blocks to settle. */
	public GameHost play() {
		tap(240, 362);
		pause(1000);
		return this;
	}

	/** Saves the record and taps "continue" on the home screen. */
	public GameHost continueWith(String... rows) {
		home();
		saveRecord(1, 0, rows);
		tap(240, 262);
		// Waits up to 2 s for status 1; the outcome is not checked here.
		until(() -> bean(GameState.class).getStatus() == 1, 2000);
		return this;
	}

	/** Taps the board cell (x, y): x the block's row index, y its column index. */
	public void tapCell(int x, int y) {
		// Cells are 48 stage pixels and the board starts 106 up; + 24 hits a cell's centre, so
		// cell (0, 0) is the point (24, 130).
		tap(x * 48 + 24, 106 + y * 48 + 24);
	}

	/** The board from the top row down, a block's type or "." for a removed cell. */
	public static String cells() {
		StringBuilder sb = new StringBuilder();
		// Ten rows of ten with no separators, 100 characters in all.
		for (int y = 9; y >= 0; y--) {
			for (int x = 0; x < 10; x++) {
				Block b = bean(BlockBoard.class).getBlock(x, y);
				sb.append(b.isRemoved() ? '.' : (char) ('0' + b.getType()));
			}
		}
		return sb.toString();
	}

	/** A won level: fifteen blocks of one type, the rest gone. */
	public static final String[] WIN = { "..........", "..........", "..........", "..........", "..........",
			"..........", "..........", "00000.....", "00000.....", "00000....." };

	/**
	 * Saves a record as "continue" finds it: ten rows from the top of the board down, a digit for a
	 * block's type, "." for a removed cell.
	 */
	public static void saveRecord(int level, int points, String... rows) {
		Block[][] grid = new Block[10][10];
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				// rows[0] is the top, so column index y reads rows[9 - y], and each row needs at
				// least ten characters. A removed cell gets type 0 and state 1; ids run y * 10 +
				// x.
				char c = rows[9 - y].charAt(x);
				Block b = new Block();
				b.setId(Long.valueOf(y * 10 + x));
				b.setRow(x);
				b.setCol(y);
				b.setType(c == '.' ? 0 : c - '0');
				b.setState(c == '.' ? 1 : 0);
				grid[x][y] = b;
			}
		}
		BlockGrid record = new BlockGrid();
		record.setGrid(grid);
		record.setScore(level);
		record.setCount(points);
		BeanFactory.getInstance(PreferenceStore.class).put("game_record", record);
	}
}
