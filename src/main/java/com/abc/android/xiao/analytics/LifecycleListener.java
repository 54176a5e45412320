/*
 * Callbacks for a memory trim level and for an activity pausing, resuming, stopping or being
 * destroyed.
 */
package com.abc.android.xiao.analytics;

import android.app.Activity;

public interface LifecycleListener {

	public void onTrimMemory(int level);
	public void onPause(Activity activity);
	public void onResume(Activity activity);
	public void onStop(Activity activity);
	public void onDestroy(Activity activity);

}
