/*
 * A single cell of the block grid. It holds its row and column, a drawing offset, a type, a stage
 * and a present or removed state. copy and clone duplicate its fields.
 */
package com.abc.android.xiao.domain;

import com.abc.android.game.domain.BaseEntity;

public class Block extends BaseEntity implements Cloneable {

	private static final long serialVersionUID = 1L;
	private int row;
	private int column;
	private int offsetX;
	private int offsetY;
	/**
	 * Set and read only through the accessors; this class gives its values no meaning.
	 */
	private int type;
	/**
	 * New blocks start present until setState marks them removed.
	 */
	private int state = STATE_PRESENT;
	/**
	 * Stored and returned as is; nothing here checks its range.
	 */
	private int stage;

	/**
	 * Any state other than these two makes both isRemoved and isPresent false.
	 */
	public static final int STATE_REMOVED = 1;
	public static final int STATE_PRESENT = 0;
	
	public void setType(int type) {
		this.type = type;
	}
	public void setState(int state) {
		this.state = state;
	}
	/**
	 * True when either offset is nonzero, so offsets of (0, -3) still count as an offset.
	 */
	public boolean hasOffset() {
		return this.offsetX != 0 || this.offsetY != 0;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public boolean isRemoved() {
		return this.state == STATE_REMOVED;
	}
	/**
	 * Delegates to copy so subclasses and callers share one copy path.
	 */
	protected Object clone() {
		return this.copy();
	}
	public void setCol(int column) {
		this.column = column;
	}
	public boolean isPresent() {
		return this.state == STATE_PRESENT;
	}
	/**
	 * Uses Object cloning, so each field is copied as is. The exception is turned into a
	 * RuntimeException so callers need not handle it.
	 */
	protected Block copy() {
		try {
			return (Block) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * The row offset is stored in offsetX; setColOffset stores into offsetY.
	 */
	public void setRowOffset(int offsetX) {
		this.offsetX = offsetX;
	}
	public int getType() {
		return type;
	}
	public void setColOffset(int offsetY) {
		this.offsetY = offsetY;
	}
	public int getState() {
		return state;
	}
	public void setStage(int stage) {
		this.stage = stage;
	}
	public int getRow() {
		return row;
	}
	public int getCol() {
		return column;
	}
	public int getRowOffset() {
		return offsetX;
	}
	public int getColOffset() {
		return offsetY;
	}
	public int getStage() {
		return stage;
	}
}
