package com.abc.android.xiao.domain;

/**
 * Holds the block array and its dimensions side by side; the setters do not check that width and
 * height match the array.
 */
public class BlockGrid {

	private Block[][] blocks;
	private int width;
	private int height;
	
	public void setWidth(int width) {
		this.width = width;
	}

	public void setBlocks(Block[][] blocks) {
		this.blocks = blocks;
	}

	public Block[][] getBlocks() {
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
	
}
