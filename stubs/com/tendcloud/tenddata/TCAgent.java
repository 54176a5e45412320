package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the TalkingData app analytics agent: keeps and logs each call (TalkingDataGA.calls).
 */
public class TCAgent {

	public static void init(Context context, String appId, String channel) {
		TalkingDataGA.record("TCAgent.init " + appId + " " + channel);
	}

	public static void setReportUncaughtExceptions(boolean report) {
		TalkingDataGA.record("TCAgent.setReportUncaughtExceptions " + report);
	}

	public static void onPause(Activity activity) {
		TalkingDataGA.record("TCAgent.onPause");
	}

	public static void onResume(Activity activity) {
		TalkingDataGA.record("TCAgent.onResume");
	}
}
