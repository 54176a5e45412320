package com.tendcloud.tenddata;

/**
 * Stand-in for the TalkingData mission tracking: keeps and logs each call (TalkingDataGA.calls).
 */
public class TDGAMission {

	public static void onBegin(String mission) {
		TalkingDataGA.record("TDGAMission.onBegin " + mission);
	}

	public static void onCompleted(String mission) {
		TalkingDataGA.record("TDGAMission.onCompleted " + mission);
	}

	public static void onFailed(String mission, String cause) {
		TalkingDataGA.record("TDGAMission.onFailed " + mission + " " + cause);
	}
}
