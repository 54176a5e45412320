/*
 * Mutable value object for one touch: an action code, an integer screen position and a pointer
 * index for multi-touch. ACTION_DOWN, ACTION_MOVE and ACTION_UP are the codes 1 to 3; the
 * no-argument constructor leaves action at 0, which matches none of them. copy and clone return
 * field-by-field copies that are independent of the original, since every field is an int.
 */
package com.abc.android.game.touch;

public class TouchEvent implements Cloneable {
	
	public final static int ACTION_DOWN = 1; // pointer down
	public final static int ACTION_MOVE = 2; // pointer move
	public final static int ACTION_UP = 3; // pointer up

	private int action;
	private int posX;
	private int posY;
	private int pointer;
	
	public TouchEvent() {
	}
	
	public TouchEvent(int action) {
		this(action, 0, 0);
	}
	
	public TouchEvent(int action, int posX, int posY) {
		this(action, posX, posY, 0);
	}
	
	public TouchEvent(int action, int posX, int posY, int pointer) {
		this.action = action;
		this.posX = posX;
		this.posY = posY;
		this.pointer = pointer;
	}
	
	public TouchEvent copy() {
		try {
			return (TouchEvent) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void setAction(int action) {
		this.action = action;
	}
	
	public int getAction() {
		return action;
	}
	
	public void setPosX(int posX) {
		this.posX = posX;
	}
	
	public int getPosX() {
		return posX;
	}
	
	public void setPosY(int posY) {
		this.posY = posY;
	}

	@Override
	public Object clone() {
		return copy();
	}

	public int getPosY() {
		return posY;
	}
	
	/**
	 * 多点触摸的序号
	 * @param pointer
	 */
	public void setPointer(int pointer) {
		this.pointer = pointer;
	}
	
	/**
	 * 多点触摸的序号
	 * @return
	 */
	public int getPointer() {
		return pointer;
	}
	
	@Override
	public String toString() {
		// For a plain TouchEvent this gives e.g. "[TouchEvent]pointer=0,action=1,x=10,y=20" for a
		// down event at (10,20).
		return "[" + getClass().getSimpleName() + "]pointer=" + pointer + ",action=" + action + ",x=" + posX + ",y=" + posY;
	}
}
