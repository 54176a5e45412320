/*
 * Stores one static Android Context that the dialog and toast helpers read; it is null until
 * setContext runs.
 */
package com.abc.android.game;

import android.content.Context;

/**
 * 应用程序上下文
 */
public class AppContext {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }
}
