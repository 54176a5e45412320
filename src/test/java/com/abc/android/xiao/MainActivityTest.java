/*
 * Runs the whole app through GameHost: each test launches a fresh host, moves through the splash,
 * home and play screens, and checks frames, log lines, media players, dialogs, the saved record
 * and the analytics calls gathered in TalkingDataGA.calls. Shared static state that a test changes
 * is put back by GameHost.launch, the @After hook or a finally block.
 */
package com.abc.android.xiao;

import static com.abc.android.xiao.GameHost.bean;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import cn.cmgame.billing.api.GameInterface;

import com.abc.android.game.util.ConfigUtil;
import com.abc.android.game.util.PreferenceStore;
import com.abc.android.xiao.domain.BlockGrid;
import com.tendcloud.tenddata.TalkingDataGA;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MainActivityTest {

	private GameHost host;

	@After
	public void stop() {
		host.stop();
		// One test turns this static flag off, and restoring it lets later launches play music
		// again.
		GameInterface.musicEnabled = true;
	}

	/**
	 * True when any log entry under the tag "xiao" contains the text.
	 */
	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xiao")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startShowsTheSplashThenHomeWithTheFpsOverlayOnDev() {
		host = GameHost.launch();
		assertTrue(logged("onCreate"));
		assertTrue(logged("initializeApp"));
		assertTrue(GameHost.shows(host.frame(), R.drawable.splash, 0, 0, 480, 800));
		Bitmap home = host.home().frame();
		assertTrue(GameHost.shows(home, R.drawable.bg_scene_portal, 0, 400, 480, 400));
		assertTrue(GameHost.shows(home, R.drawable.button_start, 160, 330, 160, 64));
		assertTrue(GameHost.shows(home, R.drawable.button_continue, 160, 230, 160, 64));
		// the FPS text at the bottom left breaks the plain backdrop
		int backdrop = home.getPixel(300, 790), text = 0;
		for (int x = 10; x < 210; x++) {
			for (int y = 770; y < 800; y++) {
				text += home.getPixel(x, y) != backdrop ? 1 : 0;
			}
		}
		assertTrue(text > 0);
	}

	@Test
	public void musicPlaysUnlessTheBillingSettingIsOff() {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Collects every MediaPlayer created from here on, so index 0 is the first player the
		// launch makes.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		host = GameHost.launch();
		assertTrue(players.get(0).isPlaying());
		assertTrue(players.get(0).isLooping());
		// stop() drops the beans, so the second launch builds the app again with music off and
		// must create no player.
		host.stop();
		players.clear();
		GameInterface.musicEnabled = false;
		host = GameHost.launch();
		assertTrue(players.isEmpty());
	}

	@Test
	public void backAsksTheBillingLibraryAndExitSavesAndEndsTheProcess() {
		host = GameHost.launch().home().play();
		final int[] exit = { -1 };
		// checkExit records the status and throws, so System.exit does not end the test JVM. The
		// empty checkPermission lets every other check through, including the reset in the finally
		// block.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			host.back();
			assertEquals("确定退出游戏吗?", host.dialog());
			host.ok();
			// Gives the exit path time to finish the activity, save the record and call exit.
			host.pause(500);
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(host.activity.isFinishing());
		assertEquals(0, exit[0]);
		assertNotNull(bean(PreferenceStore.class).get("game_record", BlockGrid.class));
	}

	@Test
	public void withoutAnExitPluginBackAsksItselfAndCancelStays() {
		// With the key removed, back opens the app's own dialog. The finally block reloads both
		// property files so later tests see the plugin again.
		Object plugin = ConfigUtil.getString("ExitPlugin");
		ConfigUtil.getKeys().remove("ExitPlugin");
		try {
			host = GameHost.launch().home();
			host.back();
			assertEquals("您确定要退出游戏吗?", host.dialog());
			host.cancel();
			assertFalse(host.activity.isFinishing());
		} finally {
			ConfigUtil.loadFile("/config.properties");
			ConfigUtil.loadFile("/config-ext.properties");
			assertEquals(plugin, ConfigUtil.getString("ExitPlugin"));
		}
	}

	@Test
	public void analyticsGetPauseResumeLevelsPropsGiftsAndCharges() {
		TalkingDataGA.calls.clear();
		host = GameHost.launch().home().play();
		assertTrue(host.until(() -> host.dialog() != null, 2000));
		// Play opens a dialog within 2 s, and billingResult 1 set before ok is what the expected
		// onChargeSuccess call depends on.
		GameInterface.billingResult = 1;
		host.ok();
		host.tap(112, 57);
		host.controller.pause().resume();
		host.pause(200);
		String calls = TalkingDataGA.calls.toString();
		for (String call : new String[] { "TCAgent.init", "TDGAAccount.setAccountType ANONYMOUS",
				"TDGAMission.onBegin 1", "TDGAItem.onPurchase gift_2 1 2.0", "TDGAVirtualCurrency.onChargeRequest",
				"TDGAVirtualCurrency.onChargeSuccess", "TDGAItem.onUse 1 1", "TalkingDataGA.onPause",
				"TCAgent.onPause", "TalkingDataGA.onResume", "TCAgent.onResume" }) {
			// The message holds the whole recorded list, so a failure shows what was called.
			assertTrue(call + " in " + calls, calls.contains(call));
		}
	}
}
