package com.tendcloud.tenddata;

/**
 * Stand-in for the TalkingData item tracking: keeps and logs each call (TalkingDataGA.calls).
 */
public class TDGAItem {

	public static void onPurchase(String item, int number, double price) {
		TalkingDataGA.record("TDGAItem.onPurchase " + item + " " + number + " " + price);
	}

	public static void onUse(String item, int number) {
		TalkingDataGA.record("TDGAItem.onUse " + item + " " + number);
	}
}
