/*
 * Thread factory that names threads "name[n]" and wraps each task in SafeRunnable so that
 * exceptions are logged. A static map holds one counter per name, so factories sharing a name
 * continue one numbering: if the first made two threads, the second's next thread is name[2].
 * Priority and daemon settings apply to threads created after they are set.
 */
package com.abc.android.game.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NamedThreadFactory implements ThreadFactory {
	/**
	 * Created lazily under the class lock in initCounter and shared by all instances.
	 */
	private static Map<String, AtomicInteger> counters;
	private AtomicInteger counter;
	private int priority;
	private boolean daemon;
	private String name;
	/**
	 * Package-private so SafeRunnable can log through its owning factory.
	 */
	Logger logger = LoggerFactory.getLogger(getClass());

	public NamedThreadFactory(Class<?> type) {
		this(type.getSimpleName());
	}

	public NamedThreadFactory(String name) {
		this.name = name;
		this.priority = Thread.NORM_PRIORITY;
		this.daemon = false;
		this.initCounter();
	}

	private void initCounter() {
		synchronized (NamedThreadFactory.class) {
			if (counters == null) {
				counters = new HashMap<String, AtomicInteger>();
			}
			this.counter = counters.get(this.name);
			if (this.counter == null) {
				this.counter = new AtomicInteger(0);
				counters.put(this.name, counter);
			}
		}
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setDaemon(boolean daemon) {
		this.daemon = daemon;
	}

	public boolean isDaemon() {
		return this.daemon;
	}

	public String getName() {
		return name;
	}

	/**
	 * The next index to hand out, which equals the number of threads created under this name.
	 */
	public int getCount() {
		return counter.intValue();
	}

	@Override
	public Thread newThread(Runnable r) {
		StringBuilder sb = new StringBuilder();
		sb.append(this.name);
		sb.append('[').append(counter.getAndIncrement()).append(']');
		Thread t = new Thread(new SafeRunnable(this, r), sb.toString());
		t.setPriority(priority);
		t.setDaemon(daemon);
		return t;
	}
}
