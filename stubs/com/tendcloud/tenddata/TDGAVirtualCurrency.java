package com.tendcloud.tenddata;

/**
 * Stand-in for the TalkingData charge tracking: keeps and logs each call (TalkingDataGA.calls).
 */
public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		// iapId, virtualCurrencyAmount and paymentType go unrecorded.
		TalkingDataGA.record("TDGAVirtualCurrency.onChargeRequest " + orderId + " " + currencyAmount
				+ " " + currencyType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.record("TDGAVirtualCurrency.onChargeSuccess " + orderId);
	}
}
