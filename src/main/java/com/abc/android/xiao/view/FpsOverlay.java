/*
 * A text label that shows the frame rate and memory use. It is visible only on the "dev" channel.
 * Each draw first updates the text from the game timer, then draws it.
 */
package com.abc.android.xiao.view;

import android.os.Debug;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.TextLabel;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.xiao.AppConfig;
import com.abc.android.xiao.GameState;

public class FpsOverlay extends TextLabel {

	private static final int UPDATE_INTERVAL_MS = 1000;
	private long lastCheckTime;
	private long lastFrameCount;
	private GameState gameState;

	public FpsOverlay() {
		this.lastCheckTime = 0;
		this.lastFrameCount = 0;
		this.setOffsetX(10);
		this.setOffsetY(0);
		this.setWidth(200);
		this.setHeight(30);
		this.gameState = BeanFactory.getInstance(GameState.class);
		// Only the channel name "dev" makes it visible. It is still built and added for every
		// channel.
		this.setVisible("dev".equals(AppConfig.CHANNEL));
	}
	
	/**
	 * Recomputes only after at least 1000 ms of timer time. Because lastCheckTime starts at 0, the
	 * first draw after the timer passes 1000 ms updates at once.
	 */
	private void updateFps() {
		long currTime = this.gameState.getTimer().getLastTickTime();
		if(currTime - this.lastCheckTime >= UPDATE_INTERVAL_MS) {
			long currFrameCount = this.gameState.getTimer().getTickCount();
			StringBuffer sb = new StringBuffer();
			// Rate is ticks per elapsed millisecond, scaled to one second. For example, 75 ticks
			// over 1250 ms gives 1000/1250 × 75 = 60.
			int fps = (int) (1000f/(currTime - this.lastCheckTime) * (currFrameCount - this.lastFrameCount));
			sb.append("FPS: ").append(fps).append("  ");
			// Total PSS from Debug.MemoryInfo is in kilobytes, so dividing by 1024 shows whole
			// megabytes.
			sb.append("MEM: ").append(this.readMemoryInfo().getTotalPss()/1024);
			this.setText(sb.toString());
			this.lastFrameCount = currFrameCount;
			this.lastCheckTime = currTime;
		}
	}
	
	private Debug.MemoryInfo readMemoryInfo() {
		Debug.MemoryInfo mi = new Debug.MemoryInfo();
		Debug.getMemoryInfo(mi);
		return mi;
	}
	
	@Override
	public void draw(Graphics g) {
		// Updating before super.draw means the text drawn is the newest value.
		this.updateFps();
		super.draw(g);
	}
}
