/*
 * Tracking hook mirroring the six Activity lifecycle callbacks, each receiving the activity
 * concerned.
 */
package com.abc.android.game.plugin;

import android.app.Activity;

public interface TrackPlugin {

	void onStart(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onCreate(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);
}
