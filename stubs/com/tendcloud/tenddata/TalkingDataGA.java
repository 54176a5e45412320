package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the TalkingData game analytics SDK (com.tendcloud.tenddata), which no registry
 * serves: the TDGA and TCAgent classes beside this one keep each call in calls and log it.
 */
public class TalkingDataGA {

	private static Logger logger = LoggerFactory.getLogger(TalkingDataGA.class);
	/** Every call made to the stand-ins, as "Class.method args". */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	static void record(String call) {
		logger.info(call);
		calls.add(call);
	}

	public static void init(Context context, String appId, String channel) {
		record("TalkingDataGA.init " + appId + " " + channel);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void onPause(Activity activity) {
		record("TalkingDataGA.onPause");
	}

	public static void onResume(Activity activity) {
		record("TalkingDataGA.onResume");
	}
}
