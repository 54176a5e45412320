/*
 * Robolectric tests, with native graphics, of the engine's service helpers: a key-value preference
 * store, a background and a main-thread executor, the dialog and toast helpers, and resource,
 * asset and bitmap loading. Before each test, setUp installs a fresh activity as the app context
 * and initialises the main-thread executor. Main-thread work runs only when the test idles the
 * main looper's shadow, so each check sees an exact amount of looper time.
 */
package com.abc.android.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.abc.android.game.resource.AssetLoader;
import com.abc.android.game.resource.BitmapLoader;
import com.abc.android.game.resource.ResourceHelper;
import com.abc.android.game.ui.ConfirmDialog;
import com.abc.android.game.ui.DialogHelper;
import com.abc.android.game.ui.LoadingDialog;
import com.abc.android.game.ui.ToastHelper;
import com.abc.android.game.util.BitmapUtils;
import com.abc.android.game.util.PreferenceStore;
import com.abc.android.xiao.R;
import com.google.gson.reflect.TypeToken;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesTest {

	@Before
	public void setUp() {
		// A started Robolectric activity becomes the shared context before each test, and the
		// main-thread executor is initialised before any test posts to it.
		AppContext.setContext(Robolectric.setupActivity(Activity.class));
		MainThreadExecutor.init();
	}

	@Test
	public void preferencesKeepObjectsStringsAndNumbers() {
		PreferenceStore store = new PreferenceStore();
		store.put("list", Arrays.asList(1, 2));
		store.put("name", "xiao");
		store.put("level", 3);
		// The TypeToken carries List<Integer> as a Type, which a plain Class cannot express, so
		// the stored list comes back typed.
		List<Integer> list = store.get("list", new TypeToken<List<Integer>>() {}.getType());
		assertEquals(Arrays.asList(1, 2), list);
		assertEquals("xiao", store.get("name", "none"));
		assertEquals(3, store.getInt("level", 0));
		// For both numbers and strings, a missing key gives back the default that was passed in.
		assertEquals(9, store.getInt("missing", 9));
		assertEquals("none", store.get("missing", "none"));
		store.remove("name");
		// After remove, a lookup by class with no default gives null.
		assertNull(store.get("name", String.class));
		store.remove("music");
		// Removing a key that was never set must not fail, and the boolean lookup then gives its
		// default, here true.
		assertTrue(store.getBoolean("music", true));
	}

	@Test
	public void executorsRunTasksWhenDue() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		long start = System.nanoTime();
		BackgroundExecutor.executeDelayed(new Runnable() {
			public void run() {
				done.countDown();
			}
		}, 150);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// The latch shows that the task ran, and the elapsed-time check shows that it did not run
		// before its 150 ms delay.
		assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(150));

		final AtomicInteger runs = new AtomicInteger();
		Runnable task = new Runnable() {
			public void run() {
				runs.incrementAndGet();
			}
		};
		MainThreadExecutor.post(task);
		MainThreadExecutor.post(task);
		shadowOf(Looper.getMainLooper()).idle();
		// The same Runnable posted twice runs only once, so a second post of a pending task adds
		// no second run.
		assertEquals(1, runs.get());
		MainThreadExecutor.postDelayed(task, 500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// After 400 ms of looper time the 500 ms task is still waiting. The next 100 ms brings it
		// to its due time, it runs, and the count becomes 2.
		assertEquals(1, runs.get());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(2, runs.get());
		MainThreadExecutor.postDelayed(task, 100);
		// Cancelling before the due time removes the pending run, so 200 ms later the count is
		// still 2.
		MainThreadExecutor.cancel(task);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(2, runs.get());
		// a task that posted itself again from its run is still cancelled
		Runnable repost = new Runnable() {
			public void run() {
				if (runs.incrementAndGet() == 3) {
					MainThreadExecutor.post(this);
				}
			}
		};
		MainThreadExecutor.post(repost);
		// runOneTask runs only the first pass: the count becomes 3 and the task posts itself
		// again. cancel then removes that new post, so idle runs nothing and the count stays at 3.
		shadowOf(Looper.getMainLooper()).runOneTask();
		MainThreadExecutor.cancel(repost);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, runs.get());

		// BeanFactory gives back one shared instance per class, shown here with StringBuilder.
		assertSame(BeanFactory.getInstance(StringBuilder.class), BeanFactory.getInstance(StringBuilder.class));
	}

	@Test
	public void dialogsAndToastsShowWhatTheyAreGiven() {
		final AtomicInteger which = new AtomicInteger();
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int w) {
				which.set(w);
			}
		};
		ConfirmDialog.showConfirm("leave?", listener, null);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("leave?", shadowOf(confirm).getMessage().toString());
		// The looper is idled before the check, so any work posted by the click has run before the
		// listener's value is read.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DialogInterface.BUTTON_POSITIVE, which.get());

		DialogHelper.showMessage("hello");
		assertEquals("hello", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		Dialog loading = LoadingDialog.showLoading("wait");
		assertTrue(loading.isShowing());

		ToastHelper.showText("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		ToastHelper.showById(R.string.pay_notice);
		// A toast by resource id shows the same text that ResourceHelper resolves for that id.
		assertEquals(ResourceHelper.getString(R.string.pay_notice), ShadowToast.getTextOfLatestToast());
		ToastHelper.showImage(R.drawable.button_ok);
		assertTrue(ShadowToast.getLatestToast().getView() instanceof ImageView);
	}

	@Test
	public void resourcesAssetsAndBitmaps() {
		assertEquals("Xiao", ResourceHelper.getString(R.string.app_name));
		assertEquals("*", ResourceHelper.getString(0x7f05ffff));
		assertTrue(new AssetLoader().exists("font.ttf"));
		assertFalse(new AssetLoader().exists("none.ttf"));
		// Missing files give false or null from these loaders rather than throwing.
		assertNull(ResourceHelper.openAsset("none.png"));
		assertNull(new BitmapLoader().loadBitmap("none.png"));

		// The block image is scaled to the requested 20 x 30, and its pixel at (10, 15) has the
		// block colour.
		Bitmap block = BitmapUtils.loadResourceBitmap(R.drawable.block0, 20, 30);
		assertEquals(20, block.getWidth());
		assertEquals(30, block.getHeight());
		assertEquals(Color.rgb(0xd0, 0x30, 0x30), block.getPixel(10, 15));
		Bitmap copy = BitmapUtils.copyBitmap(block);
		assertEquals(block.getPixel(10, 15), copy.getPixel(10, 15));
		// cropBitmap with 0 gives a height of 20, the shorter side of 20 x 30, and a transparent
		// corner. Its point (10, 10) shows the same colour as the block's point (10, 15).
		Bitmap round = BitmapUtils.cropBitmap(block, 0);
		assertEquals(20, round.getHeight());
		assertEquals(0, Color.alpha(round.getPixel(0, 0)));
		assertEquals(block.getPixel(10, 15), round.getPixel(10, 10));
	}
}
