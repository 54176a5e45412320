/*
 * Runs tasks off the calling thread on a shared pool of three named threads, wrapping each so an
 * optional delay and exception logging apply.
 */
package com.abc.android.game;

import com.abc.android.game.util.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackgroundExecutor {

    static Logger log = LoggerFactory.getLogger(BackgroundExecutor.class);

    /**
     * A delay is served by sleeping on one of these three threads, so pending delays occupy
     * workers.
     */
    private static Executor executor = Executors.newFixedThreadPool(3,
            new NamedThreadFactory(BackgroundExecutor.class));

    public static void execute(Runnable r) {
        executeDelayed(r, 0L);
    }

    public static void executeDelayed(Runnable r, long delay) {
        executor.execute(new DelayedRunnable(delay, r));
    }

}
