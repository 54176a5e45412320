package com.abc.android.game.domain;

/**
 * One charge handed to a PayPlugin: price picks the billing point, amount is what is booked.
 */
public class PayOrder {
	public String orderId;
	/**
	 * The callers here set price and amount to the same value.
	 */
	public int price;
	public double amount;
}
