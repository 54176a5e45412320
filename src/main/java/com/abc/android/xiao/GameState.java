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
	private int pending;

	public GameState() {
		count = 0;
		score = 0;
		status = STATE_IDLE;
		getTimer().setInterval(25L);
		pending = 0;
	}

	/**
	 * Adding score clears pending before notifying listeners.
	 */
	public void addScore(int i) {
		pending = 0;
		score += i;
		fireEvent(new GameEvent(EventCodes.EVENT_SCORE_ADD));
	}

	public void setToolMode(int pending) {
		this.pending = pending;
	}

	/**
	 * Starts with score 1; addScore(0) keeps it and fires a score event after the start event.
	 */
	public void start() {
		count = 0;
		score = 1;
		status = STATE_PLAYING;
		fireEvent(new GameEvent(EventCodes.EVENT_GAME_START));
		addScore(0);
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Pause dispatches with false, unlike resume, which uses fireEvent.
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
		fireEvent(new GameEvent(EventCodes.EVENT_GAME_RESUME));
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getPending() {
		return pending;
	}

	public int getToolMode() {
		return pending;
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
