/*
 * Plays levels through the rule beans with no activity or drawing. setUp wires the beans with
 * Startup.init, starts a game and waits for the first deal. Each test then lays block types, posts
 * taps and props, and waits on events that a Recorder sees. The game runs its own loop, so the
 * test thread only polls. The points checked fit 5 × n² for a group of n: 2 blocks give 20, 11
 * give 605 and 20 give 2000.
 */
package com.abc.android.xiao.rules;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.IntBinaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.abc.android.game.AppContext;
import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.geom.Point2D;
import com.abc.android.game.util.PreferenceStore;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.domain.Block;
import com.abc.android.xiao.domain.BlockGrid;

/**
 * Plays levels through the rules as the program joins them: Startup.init, GameState.start() with
 * its own loop running, taps as event 200 and props through Inventory.consume.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	/**
	 * Records the events after the rules have handled them (it registers after Startup.init).
	 */
	public static class Recorder implements EventListener {
		/**
		 * Copy-on-write lists let the test thread scan them while the game loop keeps appending.
		 */
		final List<GameEvent> events = new CopyOnWriteArrayList<GameEvent>();
		final List<Long> removalTicks = new CopyOnWriteArrayList<Long>();

		public Recorder() {
			GameState bus = BeanFactory.getInstance(GameState.class);
			for (int id : new int[] { 103, 104, 202, 203, 204, 300, 301, 402, 800, 801, 802, 902 }) {
				bus.addListener(this, id);
			}
		}

		public void onEvent(GameEvent event) {
			if (event.getId() == 203) {
				// Storing the timer's tick at each 203 lets a test check the spacing between
				// removals.
				removalTicks.add(BeanFactory.getInstance(GameState.class).getTimer().getTickCount());
			}
			events.add(event);
		}
	}

	private GameState bus;
	private BlockBoard board;
	private Recorder recorder;
	private Inventory inventory;

	@Before
	public void setUp() throws Exception {
		AppContext.setContext(RuntimeEnvironment.getApplication());
		Startup.init();
		bus = BeanFactory.getInstance(GameState.class);
		board = BeanFactory.getInstance(BlockBoard.class);
		inventory = BeanFactory.getInstance(Inventory.class);
		recorder = BeanFactory.getInstance(Recorder.class);
		bus.resume();
		// The first clear drops events from init and resume. The second, after the deal's 800,
		// leaves each test an empty log.
		clear();
		bus.start();
		// An 800 follows each deal, at start and after addLevel, so waiting for one means the
		// board is ready.
		waitFor(800, 1);
		clear();
	}

	private void clear() {
		recorder.events.clear();
		recorder.removalTicks.clear();
	}

	private List<GameEvent> seen(int id) {
		List<GameEvent> list = new ArrayList<GameEvent>();
		for (GameEvent e : recorder.events) {
			if (e.getId() == id) {
				list.add(e);
			}
		}
		return list;
	}

	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			// Fails with "timed out" once 20 s of real time pass without the condition holding.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	private void waitFor(final int id, final int n) throws InterruptedException {
		waitUntil(() -> seen(id).size() >= n);
	}

	private void waitTicks(int n) throws InterruptedException {
		// Counts from the current tick, so n more ticks must pass. Tests use it where a step must
		// cause nothing.
		final long end = bus.getTimer().getTickCount() + n;
		waitUntil(() -> bus.getTimer().getTickCount() >= end);
	}

	private void tap(int row, int col) {
		// A tap is event 200 carrying the Block object at that cell.
		bus.post(new GameEvent(200, board.getBlock(row, col)));
	}

	/**
	 * Sets types only and leaves states as they are.
	 */
	private void lay(IntBinaryOperator type) {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				board.getBlock(r, c).setType(type.applyAsInt(r, c));
			}
		}
	}

	private Set<Integer> types() {
		Set<Integer> types = new HashSet<Integer>();
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				assertTrue(board.getBlock(r, c).isPresent());
				types.add(board.getBlock(r, c).getType());
			}
		}
		return types;
	}

	private int present() {
		int n = 0;
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				Block b = board.getBlock(r, c);
				// Each block's own row and col must match its cell, which checks that drops and
				// shuffles keep the board indexes in step.
				assertEquals(r, b.getRow());
				assertEquals(c, b.getCol());
				n += b.isPresent() ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void newGameDealsBoardsOfMoreColoursByLevel() throws Exception {
		assertEquals(1, bus.getLevel());
		assertEquals(0, bus.getPoints());
		assertEquals(1, bus.getStatus());
		assertEquals(1000, BeanFactory.getInstance(StatsModel.class).getTarget());
		// Level 1 deals three types, and each level after it adds one: four at level 2 and five at
		// level 3.
		assertEquals(Set.of(0, 1, 2), types());
		for (int level = 2; level <= 3; level++) {
			clear();
			bus.addLevel(1);
			waitFor(800, 1);
			assertEquals(level, bus.getLevel());
			assertEquals(level == 2 ? Set.of(0, 1, 2, 3) : Set.of(0, 1, 2, 3, 4), types());
		}
	}

	@Test
	public void tapRemovesItsGroupAndScores() throws Exception {
		// a checkerboard, with outer index 3 and block (4, 0) of type 2, and (0, 1) still matching (0, 0)
		lay((r, c) -> r == 3 || (r == 4 && c == 0) ? 2 : r == 0 && c == 1 ? 0 : (r + c) % 2);
		tap(6, 6);
		waitTicks(10);
		assertTrue(recorder.events.isEmpty());
		assertEquals(100, present());

		tap(3, 5);
		waitFor(203, 11);
		waitFor(902, 1);
		assertEquals(1, seen(202).size());
		assertEquals(11, seen(202).get(0).getInt("count"));
		assertEquals(11, ((List<?>) seen(202).get(0).getData()).size());
		for (int i = 1; i < 11; i++) {
			// The removals of one group come two timer ticks apart.
			assertEquals(2, recorder.removalTicks.get(i) - recorder.removalTicks.get(i - 1));
		}
		// Eleven blocks score 5 × 11 × 11 = 605.
		assertEquals(605, bus.getPoints());
		GameEvent points = seen(902).get(0);
		assertEquals(605, points.getData());
		Point2D source = (Point2D) points.getRaw("source");
		// The source is the tapped cell (3, 5) times 48: 3 × 48 = 144 and 5 × 48 = 240.
		assertEquals(144, source.getX());
		assertEquals(240, source.getY());
		// the emptied column closed, and the blocks above (4, 0) dropped one cell
		assertEquals(89, present());
		for (int c = 0; c < 9; c++) {
			assertEquals((c + 5) % 2, board.getBlock(3, c).getType());
			assertEquals((c + 9) % 2, board.getBlock(8, c).getType());
			assertTrue(board.getBlock(9, c).isRemoved());
		}
		assertTrue(board.getBlock(3, 9).isRemoved());

		// a tap on an emptied cell
		tap(9, 0);
		waitTicks(10);
		assertEquals(11, seen(203).size());
		assertEquals(1, seen(202).size());
		assertEquals(605, bus.getPoints());
	}

	@Test
	public void clearedBoardPassesAndStartsTheNextLevel() throws Exception {
		// Outer indexes 0 and 1 form one group of 20 type-2 blocks, worth 5 × 20 × 20 = 2000. The
		// 80 checkerboard blocks left have no group.
		lay((r, c) -> r < 2 ? 2 : (r + c) % 2);
		tap(0, 0);
		waitFor(802, 1);
		assertEquals(2000, bus.getPoints());
		// The 80 stranded blocks come in one 204 and are removed as well, so 203 counts 20 + 80 =
		// 100. With 2000 above the target of 1000, the test expects 802 and no 103.
		assertEquals(80, ((List<?>) seen(204).get(0).getData()).size());
		assertEquals(100, seen(203).size());
		assertTrue(recorder.events.indexOf(seen(204).get(0)) < recorder.events.indexOf(seen(801).get(0)));
		assertTrue(seen(103).isEmpty());
		assertEquals(0, present());
		assertTrue(BeanFactory.getInstance(StatsModel.class).getTime() >= 4);

		clear();
		bus.addLevel(1);
		waitFor(800, 1);
		assertEquals(2, bus.getLevel());
		assertEquals(0, BeanFactory.getInstance(StatsModel.class).getTime());
		assertEquals(100, present());
		assertTrue(types().size() == 4);
	}

	@Test
	public void boardResolvedUnderTheTargetIsLost() throws Exception {
		// only four blocks left in outer index 0: types 0, 0, 1, 0
		board.forEachBlock(b -> b.setState(b.getRow() == 0 && b.getCol() < 4 ? 0 : 1));
		lay((r, c) -> c == 2 ? 1 : 0);
		tap(0, 0);
		// The pair (0, 0), (0, 1) scores 20, and the two blocks left, of types 1 and 0, have no
		// move. With 20 under the target, the test expects 103 and no 802.
		waitFor(103, 1);
		assertEquals(20, bus.getPoints());
		assertEquals(2, ((List<?>) seen(204).get(0).getData()).size());
		assertTrue(seen(802).isEmpty());
		assertTrue(seen(801).size() == 1);
	}

	@Test
	public void propsTakeOneAndActOnTheBoard() throws Exception {
		assertEquals(0, inventory.getCount(1));
		// With a count of 0, consuming does nothing: tool mode stays 0 and no 300 is posted.
		inventory.consume(1);
		waitTicks(5);
		assertEquals(0, bus.getToolMode());
		assertTrue(seen(300).isEmpty());

		// bomb: the tapped block and its eight neighbours, no group points
		List<Block> hit = new ArrayList<Block>();
		for (int r = 4; r <= 6; r++) {
			for (int c = 4; c <= 6; c++) {
				hit.add(board.getBlock(r, c));
			}
		}
		inventory.add(1, 1);
		// Consuming takes the bomb from the count at once and sets tool mode 1, and the next tap
		// spends it.
		inventory.consume(1);
		assertEquals(0, inventory.getCount(1));
		assertEquals(1, bus.getToolMode());
		tap(5, 5);
		waitFor(203, 9);
		assertEquals(1, seen(300).get(0).getData());
		assertEquals(1, seen(301).get(0).getData());
		assertEquals(0, bus.getToolMode());
		for (Block b : hit) {
			assertTrue(b.isRemoved());
		}
		assertEquals(91, present());
		assertTrue(seen(202).isEmpty());
		assertEquals(0, bus.getPoints());

		// paint: the tap opens the palette (402), the chosen value comes with 301
		Block target = board.getBlock(0, 0);
		// Level 1 types are 0 to 2, so (type + 1) % 3 always differs from the current type.
		int value = (target.getType() + 1) % 3;
		inventory.add(2, 1);
		inventory.consume(2);
		tap(0, 0);
		waitFor(402, 1);
		// The test posts the palette's answer itself: a 301 with the current tool mode as data and
		// the chosen type under "value".
		GameEvent chosen = new GameEvent(301, bus.getToolMode());
		chosen.put("value", Integer.valueOf(value));
		bus.post(chosen);
		waitUntil(() -> bus.getToolMode() == 0);
		assertEquals(value, target.getType());
		assertEquals(0, inventory.getCount(2));

		// shuffle: present blocks change places among their own cells, removed ones stay
		List<Block> blocks = new ArrayList<Block>();
		List<Integer> cells = new ArrayList<Integer>();
		board.forEachBlock(b -> blocks.add(b));
		board.forEachBlock(b -> cells.add(b.getRow() * 10 + b.getCol()));
		clear();
		inventory.add(3, 1);
		// Shuffle needs no tap, because consuming it alone brings a 301 with data 3.
		inventory.consume(3);
		waitFor(301, 1);
		assertEquals(3, seen(301).get(0).getData());
		assertEquals(0, bus.getToolMode());
		assertEquals(0, inventory.getCount(3));
		assertEquals(91, present());
		int moved = 0;
		for (int i = 0; i < 100; i++) {
			Block b = blocks.get(i);
			int cell = b.getRow() * 10 + b.getCol();
			// A removed block must still sit in its old cell, and a present block must sit in a
			// cell that holds a present block.
			assertTrue(b.isRemoved() ? cell == cells.get(i) : board.getBlock(cell / 10, cell % 10).isPresent());
			moved += cell == cells.get(i) ? 0 : 1;
		}
		assertTrue(moved > 0);
	}

	@Test
	public void recordIsSavedOnPauseAndLoaded() throws Exception {
		RecordManager records = BeanFactory.getInstance(RecordManager.class);
		PreferenceStore store = BeanFactory.getInstance(PreferenceStore.class);
		assertFalse(records.loadRecord());

		// not playing: nothing is saved
		bus.setStatus(0);
		// Status 0 means the pause must write nothing, and the sleep gives the loop time to act
		// before the store is checked.
		bus.pause();
		Thread.sleep(300);
		bus.resume();
		assertNull(store.get("game_record", BlockGrid.class));

		bus.setStatus(1);
		bus.addLevel(1);
		waitFor(800, 1);
		// Outer index 0 opens with a type-2 pair worth 20 points. Outer index 9, all of type 0,
		// keeps a group on the board once the pair is gone.
		lay((r, c) -> r == 0 && c < 2 ? 2 : r == 9 ? 0 : (r + c) % 2);
		tap(0, 0);
		waitFor(203, 2);
		int[] types = new int[100];
		// Records each cell as row × 10 + col, with -1 for removed, for comparison after loading.
		board.forEachBlock(b -> types[b.getRow() * 10 + b.getCol()] = b.isRemoved() ? -1 : b.getType());
		bus.pause();
		waitUntil(() -> store.get("game_record", BlockGrid.class) != null);
		bus.resume();

		clear();
		// start deals a new board, and loadRecord must then restore level 2, 20 points, status 1
		// and every saved cell.
		bus.start();
		waitFor(800, 1);
		assertTrue(records.loadRecord());
		assertEquals(2, bus.getLevel());
		assertEquals(20, bus.getPoints());
		assertEquals(1, bus.getStatus());
		board.forEachBlock(b -> assertEquals(types[b.getRow() * 10 + b.getCol()], b.isRemoved() ? -1 : b.getType()));
		waitFor(104, 1);
		assertTrue(seen(103).isEmpty());

		// a record with no block left is over as soon as it is loaded
		board.forEachBlock(b -> b.setState(1));
		store.remove("game_record");
		bus.pause();
		waitUntil(() -> store.get("game_record", BlockGrid.class) != null);
		bus.resume();
		assertTrue(records.loadRecord());
		waitFor(103, 1);
	}
}
