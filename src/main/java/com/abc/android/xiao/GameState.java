package com.abc.android.xiao;

import com.abc.android.game.event.GameEvent;
import com.abc.android.game.scheduler.GameLoop;

/**
 * Game loop holding the level, points and status; its timer ticks every 25 ms.
 */
public class GameState extends GameLoop {
	public static final int STATE_IDLE = 0;
	public static final int STATE_PLAYING = 1;

	private int points;
	private int level;
	private int status;
	private int toolMode;

	public GameState() {
		points = 0;
		level = 0;
		status = STATE_IDLE;
		getTimer().setInterval(25L);
		toolMode = 0;
	}

	/**
	 * Adding to the level clears the tool mode before notifying listeners.
	 */
	public void addLevel(int amount) {
		toolMode = 0;
		level += amount;
		post(new GameEvent(EventCodes.EVENT_SCORE_ADD));
	}

	public void setToolMode(int toolMode) {
		this.toolMode = toolMode;
	}

	/**
	 * Starts with level 1; addLevel(0) keeps it and fires a level event after the start event.
	 */
	public void start() {
		points = 0;
		level = 1;
		status = STATE_PLAYING;
		post(new GameEvent(EventCodes.EVENT_GAME_START));
		addLevel(0);
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Pause dispatches with false, unlike resume, which posts.
	 */
	public void pause() {
		timer.stop();
		dispatchEvent(new GameEvent(EventCodes.EVENT_GAME_PAUSE), false);
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void resume() {
		timer.start();
		post(new GameEvent(EventCodes.EVENT_GAME_RESUME));
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getToolMode() {
		return toolMode;
	}

	/**
	 * 1 flags the game over (a loaded record with no block left) and posts EVENT_GAME_OVER.
	 */
	public void setGameOver(int gameOver) {
		if (gameOver == 1) {
			post(new GameEvent(EventCodes.EVENT_GAME_OVER));
		}
	}

	public int getStatus() {
		return status;
	}

	public int getPoints() {
		return points;
	}

	public int getLevel() {
		return level;
	}
}
