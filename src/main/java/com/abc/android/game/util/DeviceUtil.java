/*
 * Converts between pixels and density-independent units and reads a device identifier. Each call
 * goes through AppContext.getContext(), so the context must be set first. getDisplayMetrics builds
 * fresh metrics from the default display on every call.
 */
package com.abc.android.game.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.abc.android.game.AppContext;

public class DeviceUtil {
	public static float px2dp(int px) {
		float scale = getDisplayMetrics().density;
		// With density 2.0, 96 px gives 48 dp.
		return (px / scale);
	}

	public static int dp2px(float dp) {
		float scale = getDisplayMetrics().density;
		// Rounds to the nearest pixel: 33 dp at density 1.5 is 49.5, which rounds to 50.
		return Math.round(scale * dp);
	}

	public static String getDeviceId() {
		Context context = AppContext.getContext();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// When the telephony id is null, the secure ANDROID_ID setting is used instead.
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}

	public static DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) AppContext.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

}
