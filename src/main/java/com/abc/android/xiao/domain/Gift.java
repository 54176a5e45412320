/*
 * A gift with a type, bonus, price, duration and stock. The type is one of the constants below.
 */
package com.abc.android.xiao.domain;

import com.abc.android.game.domain.BaseEntity;

public class Gift extends BaseEntity {

	/**
	 * The type values are not consecutive. The analytics tracker reports a gift purchase as
	 * "gift_" followed by this number.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_GOLD = 2;
	public static final int TYPE_CARD = 4;
	public static final int TYPE_BOMB = 5;
	public static final int TYPE_SHUFFLE = 6;
	public static final int TYPE_LIGHTNING = 7;
	public static final int MAX_COUNT = 100;

	private static final long serialVersionUID = 1L;
	private int type;
	private int bonus;
	/**
	 * Whole units. The tracker passes this value as the purchase price.
	 */
	private int price;
	private int duration;
	private int stock;

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getStock() {
		return this.stock;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getDuration() {
		return this.duration;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public int getBonus() {
		return this.bonus;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return this.price;
	}
}
