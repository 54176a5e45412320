package com.abc.android.xiao;

import com.abc.android.game.event.GameEvent;
import com.abc.android.game.scheduler.GameLoop;

/**
 * Game loop holding score and status; its timer ticks every 25 ms.
 */
public class GameState extends GameLoop {
	public static final int STATE_IDLE = 0;
	public static final int STATE_PLAYING = 1;

	private int count;
	private int score;
	private int status;
	private int toolMode;

	public GameState() {
		count = 0;
		score = 0;
		status = STATE_IDLE;
		getTimer().setInterval(25L);
		toolMode = 0;
	}

	/**
	 * Adding score clears toolMode before notifying listeners.
	 */
	public void addScore(int amount) {
		toolMode = 0;
		score += amount;
		post(new GameEvent(EventCodes.EVENT_SCORE_ADD));
	}

	public void setToolMode(int toolMode) {
		this.toolMode = toolMode;
	}

	/**
	 * Starts with score 1; addScore(0) keeps it and fires a score event after the start event.
	 */
	public void start() {
		count = 0;
		score = 1;
		status = STATE_PLAYING;
		post(new GameEvent(EventCodes.EVENT_GAME_START));
		addScore(0);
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

	public void setCount(int count) {
		this.count = count;
	}

	public void resume() {
		timer.start();
		post(new GameEvent(EventCodes.EVENT_GAME_RESUME));
	}

	public void setScore(int score) {
		this.score = score;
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

	public int getCount() {
		return count;
	}

	public int getScore() {
		return score;
	}
}
