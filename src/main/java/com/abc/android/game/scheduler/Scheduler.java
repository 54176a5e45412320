package com.abc.android.game.scheduler;

import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.util.DateUtil;
import com.abc.android.game.util.NamedThreadFactory;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs tasks on one worker thread, checking due times on every game loop tick.
 */
public class Scheduler implements EventListener {

	private static final int TICK_PERIOD = 1;

	protected Logger logger = LoggerFactory.getLogger(getClass());
	private GameLoop gameLoop;

	Map<Runnable, ScheduledTask> tasks = new ConcurrentHashMap<Runnable, ScheduledTask>();
	/**
	 * A single thread means tasks never overlap, and a slow task delays all the others.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(getClass()));

	final long now() {
		return System.currentTimeMillis();
	}

	public void attach(GameLoop gameLoop) {
		this.gameLoop = gameLoop;
		// The scheduler listens on game loop events using -1.
		gameLoop.addListener(this, -1);
	}

	@Override
	public void onEvent(GameEvent event) {
		long frame = gameLoop.getTimer().getTickCount();
		// With TICK_PERIOD of 1 this check passes on every frame.
		if (frame % TICK_PERIOD == 0) {
			for (ScheduledTask scheduledTask : tasks.values()) {
				if (scheduledTask != null) {
					scheduledTask.submit();
				}
			}
		}
	}

	/**
	 * Cancel execution of a task scheduled with {@code scheduleRepeating} or {@code scheduleOnce}.
	 */
	public void cancel(Runnable task) {
		tasks.remove(task);
	}

	/**
	 * Schedule a {@code task} to be executed repeatedly, beginning now and then
	 * every {@code periodMs} thereafter.
	 */
	public void scheduleRepeating(Runnable task, long periodMs) {
		scheduleRepeatingWithDelay(task, periodMs, 0);
	}

	public void scheduleRepeatingWithDelay(Runnable task, long periodMs, long delayMs) {
		// The task itself is the key, so scheduling the same Runnable again replaces the earlier
		// schedule.
		tasks.put(task, new RepeatingTask(this, task, periodMs, delayMs));
	}

	/** Schedule a {@code task} to be executed once after {@code delayMs}. */
	public void scheduleOnce(Runnable task, long delayMs) {
		tasks.put(task, new DelayedTask(this, task, delayMs));
	}

	/**
	 * @param timeOfDayMs time of day in millis since midnight.
	 */
	public void scheduleDaily(Runnable task, long timeOfDayMs) {
		// The delay until the given time of day today; if that time has passed, one day of
		// 86400000 ms is added.
		long delayMs = timeOfDayMs - DateUtil.getMillisOfDay(new Date());

		scheduleRepeatingWithDelay(task, DateUtil.MILLIS_PER_DAY, delayMs < 0 ? delayMs
				+ DateUtil.MILLIS_PER_DAY : delayMs);
	}

	/**
	 * Same delay rule as scheduleDaily, but the task runs only once.
	 */
	public void scheduleDailyOnce(Runnable task, long timeOfDayMs) {
		long delayMs = timeOfDayMs - DateUtil.getMillisOfDay(new Date());

		scheduleOnce(task, delayMs < 0 ? delayMs + DateUtil.MILLIS_PER_DAY : delayMs);
	}
}
