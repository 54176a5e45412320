package com.abc.android.xiao.domain;

import java.io.Serializable;

/**
 * The prop a card carries: its type (1 bomb, 2 paint, 3 shuffle, as the PropBar slots) and how many.
 */
public class Prop implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Indexes Inventory's counts, so only 1..3 are valid there.
	 */
	private int type;
	private int amount;

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}
}
