/*
 * A card that pairs a Prop with a count, a cost and a revealed flag.
 */
package com.abc.android.xiao.domain;

import com.abc.android.game.domain.BaseEntity;

public class Card extends BaseEntity {

	private static final long serialVersionUID = 1L;
	private Prop prop;
	private int count;
	private int cost;
	private boolean revealed;
	/**
	 * A new card starts with its own empty Prop, so getProp is not null until setProp replaces it.
	 */
	public Card() {
		this.prop = new Prop();
	}
	public void setCost(int cost) {
		this.cost = cost;
	}
	public void setProp(Prop prop) {
		this.prop = prop;
	}
	public void setRevealed(boolean revealed) {
		this.revealed = revealed;
	}
	public Prop getProp() {
		return prop;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getCost() {
		return cost;
	}
	public int getCount() {
		return count;
	}
	public boolean isRevealed() {
		return revealed;
	}
}
