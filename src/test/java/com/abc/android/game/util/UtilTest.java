/*
 * Plain JUnit tests of the engine's utilities: config lookup and plugin creation, local date
 * helpers, random picks, reflection on private members, a string map with typed getters, named
 * thread creation and a pausable worker task. ConfigUtil, PluginManager and the thread name
 * counters are static, so their state is shared across tests in one run.
 */
package com.abc.android.game.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.abc.android.game.plugin.AboutPlugin;
import com.abc.android.game.plugin.PayPlugin;
import com.abc.android.game.plugin.PluginManager;
import com.abc.android.xiao.plugin.and.AndPayPlugin;

public class UtilTest {

	@Test
	public void configReadsBothFilesAndTheExtFileWins() {
		assertEquals("1.0", ConfigUtil.getString("version"));
		assertEquals("dev", ConfigUtil.getString("channel"));
		// an empty value is missing for getString(key), but kept by the overload with a default
		assertNull(ConfigUtil.getString("channel_sub"));
		assertEquals("", ConfigUtil.getString("channel_sub", "x"));
		// Numbers and booleans parse from the config text, and a missing key gives the default.
		assertEquals(2000, ConfigUtil.getInt("splash_time", -1));
		assertEquals(7, ConfigUtil.getInt("no_such_key", 7));
		assertTrue(ConfigUtil.getBoolean("market_enabled", false));
		// plugins are the configured classes, one instance each; none configured gives null
		assertTrue(PluginManager.getPlugin(PayPlugin.class) instanceof AndPayPlugin);
		// Repeated lookups give back the same plugin instance.
		assertSame(PluginManager.getPlugin(PayPlugin.class), PluginManager.getPlugin(PayPlugin.class));
		assertNull(PluginManager.getPlugin(AboutPlugin.class));
	}

	@Test
	public void dateUtilComparesLocalUnits() {
		// 20000 whole days from the epoch, moved back by the zone offset, is a local midnight.
		// That midnight and the last millisecond of the same day share a day, while one
		// millisecond before midnight does not.
		long midnight = DateUtil.MILLIS_PER_DAY * 20000 - DateUtil.getTimeZoneOffset();
		assertTrue(DateUtil.isSameDay(new Date(midnight), new Date(midnight + DateUtil.MILLIS_PER_DAY - 1)));
		assertFalse(DateUtil.isSameDay(new Date(midnight - 1), new Date(midnight)));
		assertEquals(0, DateUtil.getMillisOfDay(new Date(midnight)));
		// isBetween excludes its start: 5 is not between 5 and 9, but 6 is.
		assertFalse(DateUtil.isBetween(new Date(5), new Date(5), new Date(9)));
		assertTrue(DateUtil.isBetween(new Date(6), new Date(5), new Date(9)));
		long t = 3 * DateUtil.MILLIS_PER_HOUR + 4 * DateUtil.MILLIS_PER_MINUTE + 5 * DateUtil.MILLIS_PER_SECOND;
		// 3 h 4 min 5 s splits back into 3, 4 and 5.
		assertEquals(3, DateUtil.toHourOfDay(t));
		assertEquals(4, DateUtil.toMinuteOfHour(t));
		assertEquals(5, DateUtil.toSecondOfMinute(t));
	}

	@Test
	public void randomValuesStayInRangeAndFollowWeights() {
		HashSet<Integer> even = new HashSet<Integer>();
		for (int i = 0; i < 200; i++) {
			// equal weights both win
			even.add(RandomUtil.randomWeightedIndex(Arrays.asList(1, 1)));
			// randomInt(3, 5) gives only 3 or 4, so its upper bound is left out.
			int v = RandomUtil.randomInt(3, 5);
			assertTrue(v == 3 || v == 4);
			// weights of 0 are never picked
			assertEquals(1, RandomUtil.randomWeightedIndex(Arrays.asList(0, 5, 0)));
			// randomWeightedInt stays in the same half-open range, 2 to 5.
			int w = RandomUtil.randomWeightedInt(2, 6, 1f);
			assertTrue(w >= 2 && w < 6);
		}
		// Over 200 draws with equal weights, both indexes come out.
		assertEquals(2, even.size());
		List<Integer> source = Arrays.asList(1, 2, 3, 4);
		// drawRandom gives distinct members of the source. A count larger than the source gives
		// the whole source, 0 gives an empty list, and the source keeps its order.
		List<Integer> drawn = RandomUtil.drawRandom(source, 3);
		assertEquals(3, new HashSet<Integer>(drawn).size());
		assertTrue(source.containsAll(drawn));
		assertEquals(4, RandomUtil.drawRandom(source, 9).size());
		assertTrue(RandomUtil.drawRandom(source, 0).isEmpty());
		assertEquals(Arrays.asList(1, 2, 3, 4), source);
	}

	/**
	 * A nested class whose private field and method the reflection test reaches.
	 */
	static class Target {
		private int value = 1;
		private int twice() {
			return value * 2;
		}
	}

	@Test
	public void reflectionReachesPrivateMembers() {
		Target t = new Target();
		ReflectUtil.setField(t, "value", 4);
		assertEquals(4, ReflectUtil.getFieldValue(t, "value"));
		assertEquals(8, ReflectUtil.invokeMethod(t, Target.class, "twice"));
		// Setting null leaves the int field at 4 rather than throwing.
		ReflectUtil.setField(t, "value", null);
		assertEquals(4, ReflectUtil.getFieldValue(t, "value"));
		assertTrue(ReflectUtil.hasField(Target.class, "value"));
		assertFalse(ReflectUtil.hasMethod(Target.class, "thrice", new Class<?>[0]));
		try {
			// Invoking a method that does not exist throws a RuntimeException.
			ReflectUtil.invokeMethod(t, Target.class, "thrice");
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void dataMapParsesAndRemoves() {
		DataMap map = new DataMap();
		// An absent key gives null, and put with a null key does not throw.
		assertNull(map.getRaw("a"));
		map.put("a", "3.7");
		map.put(null, "ignored");
		// getInt of "3.7" gives 3 with the fraction dropped, while getDouble keeps 3.7.
		assertEquals(3, map.getInt("a"));
		assertEquals(3.7, map.getDouble("a"), 0);
		// A null value makes getString null and getBoolean false.
		map.put("a", null);
		assertNull(map.getString("a"));
		assertFalse(map.getBoolean("a"));
	}

	@Test
	public void threadNamesCountPerName() {
		NamedThreadFactory first = new NamedThreadFactory("UtilTestPool");
		NamedThreadFactory second = new NamedThreadFactory("UtilTestPool");
		// Two factories with the same name share one counter, so the second gives index 1.
		// newThread is called here with a null Runnable.
		assertEquals("UtilTestPool[0]", first.newThread(null).getName());
		assertEquals("UtilTestPool[1]", second.newThread(null).getName());
	}

	@Test
	public void pausableTaskRunsOnlyWhileResumed() throws Exception {
		final AtomicInteger runs = new AtomicInteger();
		PausableTask task = new PausableTask(new Runnable() {
			public void run() {
				runs.incrementAndGet();
			}
		});
		final Thread[] worker = new Thread[1];
		task.setThreadFactory(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				return worker[0] = new Thread(r);
			}
		});
		// With a pause after each run, the task does nothing until resume, runs once, and then
		// pauses again.
		task.setPauseEachRun(true);
		task.start();
		Thread.sleep(100);
		assertEquals(0, runs.get());
		task.resume();
		Thread.sleep(100);
		assertEquals(1, runs.get());
		task.stop();
		// stopped while paused, the worker ends without another run
		worker[0].join(1000);
		assertFalse(worker[0].isAlive());
		assertEquals(1, runs.get());
		// A resume after stop is only checked not to go past two runs, and starting a stopped task
		// throws IllegalStateException.
		task.resume();
		Thread.sleep(100);
		assertTrue(runs.get() <= 2);
		try {
			task.start();
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
