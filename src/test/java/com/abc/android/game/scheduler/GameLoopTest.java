/*
 * Checks GameLoop's event delivery and timer, and a Scheduler attached to that loop, using latches
 * and sleeps against the loop's own thread. Events posted before the timer starts wait in the
 * queue, while dispatchEvent delivers at once on the caller's thread. Once started, the loop
 * counts down the id -1 listener's latch and delivers queued events in posting order, each to its
 * listeners in the order they were added.
 */
package com.abc.android.game.scheduler;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;

@RunWith(RobolectricTestRunner.class)
public class GameLoopTest {

	@Test
	public void loopTicksOnceStartedAndDeliversQueuedEventsInOrderOnItsThread() throws Exception {
		GameLoop loop = new GameLoop();
		final List<String> heard = new CopyOnWriteArrayList<String>();
		final CountDownLatch ticked = new CountDownLatch(3);
		final CountDownLatch delivered = new CountDownLatch(3);
		// Kept so that listeners can tell direct dispatch on the test thread apart from delivery
		// by the loop.
		final Thread test = Thread.currentThread();
		loop.addListener(new EventListener() {
			public void onEvent(GameEvent event) {
				ticked.countDown();
			}
		}, -1);
		for (final String name : new String[] { "a", "b" }) {
			loop.addListener(new EventListener() {
				public void onEvent(GameEvent event) {
					heard.add(name + event.getData() + (Thread.currentThread() == test ? "@test" : ""));
					delivered.countDown();
				}
			}, 7);
		}
		loop.post(new GameEvent(7, 1));
		// Event 8 has no listener, so only the two id-7 events are heard later.
		loop.post(new GameEvent(8, 0));
		loop.post(new GameEvent(7, 2));
		Thread.sleep(100);
		assertTrue("a loop not started does not tick", heard.isEmpty());

		// dispatchEvent runs both id-7 listeners right away on the calling thread, in the order
		// they were added.
		loop.dispatchEvent(new GameEvent(7, 0), false);
		assertEquals("[a0@test, b0@test]", heard.toString());

		assertFalse(loop.getTimer().isRunning());
		loop.getTimer().start();
		assertTrue(loop.getTimer().isRunning());
		assertTrue(ticked.await(2, TimeUnit.SECONDS));
		assertTrue(delivered.await(2, TimeUnit.SECONDS));
		Thread.sleep(100);
		// After start, the queued 7/1 and 7/2 arrive off the test thread, each going to a and then
		// b.
		assertEquals("[a0@test, b0@test, a1, b1, a2, b2]", heard.toString());
		assertTrue(loop.getTimer().getTickCount() >= 3);
		loop.getTimer().stop();
	}

	@Test
	public void schedulerRunsOnceRepeatsAndCancels() throws Exception {
		GameLoop loop = new GameLoop();
		Scheduler scheduler = new Scheduler();
		scheduler.attach(loop);
		final AtomicInteger once = new AtomicInteger();
		final AtomicInteger repeated = new AtomicInteger();
		final CountDownLatch fiveRuns = new CountDownLatch(5);
		Runnable onceTask = new Runnable() {
			public void run() {
				once.incrementAndGet();
			}
		};
		Runnable repeatTask = new Runnable() {
			public void run() {
				repeated.incrementAndGet();
				fiveRuns.countDown();
			}
		};
		// The once task is due at 150 ms and the repeating one every 20 ms. At 100 ms the once
		// task has not run, and after five repeats plus 300 ms it has run exactly once.
		scheduler.scheduleOnce(onceTask, 150);
		scheduler.scheduleRepeating(repeatTask, 20);
		loop.getTimer().start();
		Thread.sleep(100);
		assertEquals("not before its delay", 0, once.get());
		assertTrue(fiveRuns.await(2, TimeUnit.SECONDS));
		Thread.sleep(300);
		assertEquals(1, once.get());

		// After cancel, a 100 ms wait lets any run already under way finish, and the count then
		// holds for a further 200 ms.
		scheduler.cancel(repeatTask);
		Thread.sleep(100);
		int runs = repeated.get();
		Thread.sleep(200);
		assertEquals(runs, repeated.get());
		loop.getTimer().stop();
	}
}
