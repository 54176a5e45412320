/*
 * Posts tasks to the Handler of the thread that called init; posting a task again first removes
 * its still-queued copy.
 */
package com.abc.android.game;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 简单UI线程管理器
 * 
 * 
 */
public class MainThreadExecutor {

    static Logger log = LoggerFactory.getLogger(MainThreadExecutor.class);

    private static Handler handler;
    static Map<Runnable, Runnable> pending;

    /**
     * Call first, on the thread whose Looper should run the tasks.
     */
    public static void init() {
        handler = new Handler();
        pending = new HashMap<Runnable, Runnable>();
    }

    public static void post(Runnable r) {
        cancel(r);
        handler.post(wrap(r));
    }

    public static void postDelayed(Runnable r, long delay) {
        cancel(r);
        handler.postDelayed(wrap(r), delay);
    }

    public static void cancel(Runnable r) {
        handler.removeCallbacks(wrap(r));
    }

    /**
     * removeCallbacks matches by identity, so the same wrapper must be reused for both post and
     * cancel.
     */
    private static Runnable wrap(Runnable r) {
        Runnable wrapper = pending.get(r);
        if (wrapper == null) {
            wrapper = new UiRunnable(r);
            pending.put(r, wrapper);
        }
        return wrapper;
    }
}
