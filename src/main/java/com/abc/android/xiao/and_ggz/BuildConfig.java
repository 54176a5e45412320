package com.abc.android.xiao.and_ggz;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
