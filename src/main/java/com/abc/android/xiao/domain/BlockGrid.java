/*
 * Holds a grid of blocks with its width, height, score and count. Each is set on its own, and
 * nothing here checks that width and height match the array's size.
 */
package com.abc.android.xiao.domain;

public class BlockGrid {

	private Block[][] blocks;
	private int width;
	private int height;
	private int score;
	private int count;
	
	public void setWidth(int width) {
		this.width = width;
	}

	public void setGrid(Block[][] blocks) {
		this.blocks = blocks;
	}

	/**
	 * Returns the stored array itself, so writes through it change this grid.
	 */
	public Block[][] getGrid() {
		return blocks;
	}
	
	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	public int getHeight() {
		return height;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
	
}
