package com.abc.android.game.display;

import com.abc.android.game.graphics.Graphics;

/**
 * Draws the stage on each frame: viewport, queued tasks, then layers from 0 to 9.
 */
class FrameRenderer implements FrameListener {
	final DisplayStage stage;

	FrameRenderer(DisplayStage stage) {
		this.stage = stage;
	}

	private void runPendingTasks() {
		for (Runnable action : stage.pendingTasks) {
			// Each task is removed as it runs; one added meanwhile runs on the next frame.
			stage.pendingTasks.remove(action);
			try {
				action.run();
			} catch (Exception e) {
				stage.logger.error("dispatch queue event error", e);
			}
		}
	}

	/**
	 * fit the stage into the surface keeping its aspect ratio, centered
	 * 
	 * @param graphics
	 */
	private void fitViewport(Graphics graphics) {
		float rateW = (float) stage.surface.getWidth() / stage.width;
		float rateH = (float) stage.surface.getHeight() / stage.height;
		float minRate = Math.min(rateW, rateH);
		float margin;
		if (rateW > rateH) {
			// something outside the x direction
			margin = (stage.surface.getWidth() - stage.width * minRate) / 2;
			graphics.translate(margin, 0);
		} else {
			// something outside the y direction
			margin = (stage.surface.getHeight() - stage.height * minRate) / 2;
			graphics.translate(0, margin);
		}
		graphics.scale(minRate, minRate);
	}

	private void drawLayers(Graphics graphics) {
		// The stage clock ticks once per frame before any node's own clock.
		stage.frameClock.tick();
		for (DisplayNode ele : stage.layers) {
			if (ele == null) {
				continue;
			}
			// draw the all animation in this container
			try {
				ele.draw(graphics);
			} catch (Exception e) {
				stage.logger.error("update element error", e);
			}
		}
	}

	@Override
	public void onCreate(Graphics graphics) {
	}

	@Override
	public void onDraw(Graphics graphics) {
		graphics.setAssets(stage.getAssets());
		graphics.save();
		// apply the viewport
		fitViewport(graphics);
		// run pending tasks
		runPendingTasks();
		// draw the layers
		drawLayers(graphics);
		graphics.restore();
	}

	@Override
	public void onDestroy(Graphics graphics) {
	}
}
