package com.abc.android.xiao.screen;

import static com.abc.android.xiao.GameHost.bean;
import static org.junit.Assert.*;

import cn.cmgame.billing.api.GameInterface;

import com.abc.android.xiao.GameHost;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.game.util.PreferenceStore;
import com.abc.android.xiao.domain.Block;
import com.abc.android.xiao.domain.BlockGrid;
import com.abc.android.xiao.rules.BlockBoard;
import com.abc.android.xiao.rules.Inventory;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A 480 by 800 dp screen at mdpi makes one dp one pixel, so the tap coordinates and icon
 * rectangles below are plain pixel positions. Native graphics mode gives frames real pixels for
 * GameHost.shows to compare.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ScreensTest {

	/**
	 * These three are set by each launch helper and looked up again after any relaunch, so no
	 * check reads objects from an earlier launch.
	 */
	private GameHost host;
	private GameState state;
	private BlockBoard board;

	@After
	public void stop() {
		// Every test assigns host, directly or through start or continueWith, so there is always a
		// host to stop here.
		host.stop();
	}

	private GameHost start() {
		host = GameHost.launch().home().play();
		state = bean(GameState.class);
		board = bean(BlockBoard.class);
		// Waits up to 2000 ms for the dialog that opens a level; callers then cancel it or, in the
		// prop test, pay it.
		assertTrue(host.until(() -> host.dialog() != null, 2000));
		return host;
	}

	/**
	 * Counts empty cells by deleting every character of GameHost.cells() except the dot, the same
	 * mark continueWith uses for an empty cell; for example "0.1." leaves ".." and gives 2. On a
	 * board that started full, this is the number of blocks gone.
	 */
	private static int dots() {
		return GameHost.cells().replaceAll("[^.]", "").length();
	}

	/** Taps a block with a like neighbour above or to its right. */
	private void tapGroup() {
		// Scans row by row from (0, 0). x runs 0 to 8 and wraps while y steps up, so column 9 of
		// the ten-wide board is only ever checked as a right neighbour. The loop ends only when a
		// block matches its right or y + 1 neighbour, so the board must hold such a pair.
		int x = 0, y = 0;
		while (board.getBlock(x, y).getType() != board.getBlock(x + 1, y).getType()
				&& board.getBlock(x, y).getType() != board.getBlock(x, y + 1).getType()) {
			x = (x + 1) % 9;
			y += x == 0 ? 1 : 0;
		}
		host.tapCell(x, y);
	}

	private GameHost continueWith(String... rows) {
		host = GameHost.launch().continueWith(rows);
		state = bean(GameState.class);
		board = bean(BlockBoard.class);
		// Status 1 is what the tests see during play, and 0 after going home.
		assertEquals(1, state.getStatus());
		return host;
	}

	@Test
	public void startShowsTheBoardAndATapRemovesAGroup() {
		// Cancels the opening dialog before any board tap.
		start().cancel();
		assertEquals(1, state.getLevel());
		assertEquals(0, state.getPoints());
		assertFalse(GameHost.cells().contains("."));
		int[] icons = { R.drawable.main_brricon_a_2, R.drawable.main_brricon_b_2, R.drawable.main_brricon_c_2 };
		// Icons are indexed by block type 0 to 2, and cells are 48-pixel squares, so column 3
		// begins at x = 3 · 48 = 144.
		assertTrue(GameHost.shows(host.frame(), icons[board.getBlock(3, 4).getType()], 144, 298, 48, 48));
		tapGroup();
		// the points (5 n n) come as the group is queued, its n blocks go one by one
		assertTrue(host.until(() -> state.getPoints() > 0 && state.getPoints() == 5 * dots() * dots(), 4000));
	}

	@Test
	public void aWonLevelShowsTheBannerAndTheCardDrawThenTheNextLevel() {
		continueWith(GameHost.WIN);
		// Cleared just before the winning tap, so the last check sees only calls made from here
		// on.
		TalkingDataGA.calls.clear();
		host.tapCell(0, 0);
		assertTrue(host.until(() -> GameHost.shows(host.frame(), R.drawable.card_unknow, 24, 380, 96, 128), 6000));
		assertTrue(GameHost.shows(host.frame(), R.drawable.label_round_win, 120, 620, 240, 48));
		// 1125 = 5 · 15 · 15, the 5·n·n score of a 15-block group.
		assertEquals(1125, state.getPoints());
		// This point closes the card draw and moves on; CardDrawTest uses the same tap after
		// taking cards.
		host.tap(340, 282);
		assertTrue(host.until(() -> state.getLevel() == 2, 1000));
		host.pause(1000);
		assertFalse(GameHost.cells().contains("."));
		assertFalse(GameHost.shows(host.frame(), R.drawable.label_round_win, 120, 620, 240, 48));
		assertTrue(TalkingDataGA.calls.contains("TDGAMission.onCompleted 1"));
	}

	@Test
	public void aLostLevelOffersTheRetryAndUnpaidGoesHome() {
		// Ten rows of ten with only three blocks: a lone 1 and a pair of 0s.
		continueWith("..........", "..........", "..........", "..........", "..........", "..........",
				"..........", "..........", "1.........", "00........");
		host.tapCell(0, 0);
		assertTrue(host.until(() -> host.dialog() != null, 6000));
		// 20 = 5 · 2 · 2: the pair goes, the lone 1 has no match, and the lost-level dialog opens.
		assertEquals(20, state.getPoints());
		// Accepting the retry bills index "006". The test expects the unpaid path, which leaves
		// status 0 and shows the home screen's start button.
		host.ok();
		assertEquals("006", GameInterface.billings.get(0));
		assertEquals(0, state.getStatus());
		// The failure is recorded with an empty cause, hence the trailing space.
		assertTrue(TalkingDataGA.calls.contains("TDGAMission.onFailed 1 "));
		assertTrue(GameHost.shows(host.frame(), R.drawable.button_start, 160, 330, 160, 64));
	}

	@Test
	public void propSlotsSpendAPropAndDoNothingAtZero() {
		start();
		// With no bombs yet, tapping the bomb slot selects no tool, so tool mode stays 0.
		host.tap(112, 57);
		assertEquals(0, state.getToolMode());
		GameInterface.billingResult = 1;
		// Paying the opening dialog's offer, billed as "001" as in GiftRequestTest, gives two of
		// each prop, hence two bombs.
		host.ok();
		Inventory props = bean(Inventory.class);
		assertEquals(2, props.getCount(1));
		// bomb: the tapped cell and its eight neighbours go
		host.tap(112, 57);
		assertEquals(1, props.getCount(1));
		host.tapCell(5, 5);
		// (5, 5) lies inside the board, so all nine cells of its 3 × 3 square empty.
		assertTrue(host.until(() -> dots() == 9, 3000));
		host.pause(1500);
		// paint: the palette holds the level's three colours; the tapped block takes the one picked
		host.tap(242, 57);
		Block target = board.getBlock(9, 9);
		host.tapCell(9, 9);
		// Palette slots sit 116 pixels apart from x = 124, at 124, 240 and 356. The box 332–380
		// holds the third colour, and 448–496 would hold a fourth, which must be absent.
		assertTrue(host.until(() -> GameHost.shows(host.frame(), R.drawable.xfree_i_rotate_4, 332, 376, 48, 48), 2000));
		assertFalse(GameHost.shows(host.frame(), R.drawable.xfree_i_rotate_5, 448, 376, 48, 48));
		// (type + 1) % 3 always differs from the current type (2 gives 0, for example), so the
		// change is visible.
		int type = (target.getType() + 1) % 3;
		host.tap(124 + 116 * type, 400);
		assertTrue(host.until(() -> target.getType() == type, 1000));
		assertEquals(1, props.getCount(2));
		// shuffle: the same blocks in other places
		host.pause(1500);
		String before = GameHost.cells();
		host.tap(372, 57);
		assertTrue(host.until(() -> !GameHost.cells().equals(before), 2000));
		assertEquals(1, props.getCount(3));
		// Sorting both snapshots compares them as multisets: equal arrays mean the same blocks,
		// only moved.
		char[] a = before.toCharArray(), b = GameHost.cells().toCharArray();
		java.util.Arrays.sort(a);
		java.util.Arrays.sort(b);
		assertArrayEquals(a, b);
	}

	@Test
	public void pauseMenuPlayAndHeroCloseItBackSavesAndGoesHome() {
		start().cancel();
		// Each pair is a pause-menu button: play, hero, then back last, because back goes home.
		for (int[] button : new int[][] { { 343, 263 }, { 237, 391 }, { 135, 263 } }) {
			// (35, 714) opens the pause menu; the hero image shows that it is up.
			host.tap(35, 714);
			assertTrue(host.until(() -> GameHost.shows(host.frame(), R.drawable.main_menu_hero, 167, 321, 140, 140), 2000));
			host.pause(300);
			host.tap(button[0], button[1]);
			host.pause(400);
			assertFalse(GameHost.shows(host.frame(), R.drawable.main_menu_hero, 167, 321, 140, 140));
		}
		assertEquals(0, state.getStatus());
		assertTrue(GameHost.shows(host.frame(), R.drawable.button_start, 160, 330, 160, 64));
		// The save lands under "game_record" as a BlockGrid in PreferenceStore, allowing up to
		// 1000 ms.
		assertTrue(host.until(() -> bean(PreferenceStore.class).get("game_record", BlockGrid.class) != null, 1000));
	}

	@Test
	public void continueRestoresTheSavedGameOrSaysThereIsNone() {
		host = GameHost.launch().home();
		// The continue button at (240, 262) with no save shows a toast saying there is no saved
		// game.
		host.tap(240, 262);
		assertTrue(host.until(() -> "没有游戏存档".equals(ShadowToast.getTextOfLatestToast()), 2000));
		// Stopped by hand because start replaces host, and the @After stop only reaches the last
		// host.
		host.stop();
		start().cancel();
		tapGroup();
		// Lets the removal finish before the board and points are taken as the values to restore.
		host.pause(2000);
		String saved = GameHost.cells();
		int points = state.getPoints();
		// Opens the pause menu and taps back, which saves and goes home as in the previous test.
		host.tap(35, 714);
		host.pause(500);
		host.tap(135, 263);
		host.pause(500);
		// A new launch, with the beans looked up again, so the checks read the restored game.
		host = GameHost.launch().home();
		state = bean(GameState.class);
		board = bean(BlockBoard.class);
		host.tap(240, 262);
		assertTrue(host.until(() -> state.getStatus() == 1, 2000));
		assertEquals(saved, GameHost.cells());
		assertEquals(points, state.getPoints());
		assertEquals(1, state.getLevel());
	}
}
