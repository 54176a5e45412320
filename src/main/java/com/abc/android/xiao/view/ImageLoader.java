/*
 * A Runnable that MainScene posts as a task. It loads the block and prop images into that scene's
 * asset store.
 */
package com.abc.android.xiao.view;

import com.abc.android.xiao.R;

class ImageLoader implements Runnable {
	
	/**
	 * The scene whose getAssets receives every loaded image.
	 */
	final MainScene scene;
	ImageLoader(MainScene scene) {
		this.scene = scene;
	}
	@Override
	public void run() {
		// Loads five block images (block0 to block4), then the blank prop image five times.
		this.scene.getAssets().loadImage(R.drawable.block0);
		this.scene.getAssets().loadImage(R.drawable.block1);
		this.scene.getAssets().loadImage(R.drawable.block2);
		this.scene.getAssets().loadImage(R.drawable.block3);
		this.scene.getAssets().loadImage(R.drawable.block4);
		this.scene.getAssets().loadImage(R.drawable.prop_blank);
		this.scene.getAssets().loadImage(R.drawable.prop_blank);
		this.scene.getAssets().loadImage(R.drawable.prop_blank);
		this.scene.getAssets().loadImage(R.drawable.prop_blank);
		this.scene.getAssets().loadImage(R.drawable.prop_blank);
	}
}
