/*
 * Times an effect against the screen's frame clock and tells listeners when it starts, on each
 * update and once its duration has elapsed. Subclasses draw by overriding notifyTick or update and
 * read getProgress, a 0 to 1 fraction of the duration.
 */
package com.abc.android.game.particle;

import com.abc.android.game.display.DisplayNode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Effect implements Updatable {

	private DisplayNode screen;
	/**
	 * Zero or less means not started; the next update then records the clock time and notifies
	 * start.
	 */
	private long startTime = -1;
	private long duration;
	private boolean removeAtEnd = true;
	private List<EffectListener> listeners = new CopyOnWriteArrayList<EffectListener>();

	public void reset() {
		startTime = -1;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void addListener(EffectListener listener) {
		listeners.add(listener);
	}

	public void setRemoveAtEnd(boolean removeAtEnd) {
		this.removeAtEnd = removeAtEnd;
	}

	@Override
	public void update(DisplayNode screen) {
		this.screen = screen;
		if (startTime <= 0) {
			startTime = screen.getFrameClock().getTime();
			notifyStart(screen);
		}

		notifyTick(screen);

		// notifyTick runs before this check, so the last tick is drawn at progress 1 before onEnd
		// and removal. A duration of zero or less never ends.
		if (duration > 0 && getElapsed() >= duration) {
			notifyEnd(screen);
			if (removeAtEnd) {
				screen.removeAnimation(this);
			}
		}
	}

	protected float getProgress() {
		float progress = 0;
		if (startTime > 0 && duration > 0) {
			long elapsed = getElapsed();
			// Elapsed time is capped at the duration: with a duration of 200, 50 ms gives 0.25 and
			// 300 ms gives 1.
			progress = Math.min(duration, elapsed) / (float) duration;
		}
		return progress;
	}

	public void removeListener(EffectListener listener) {
		listeners.remove(listener);
	}

	protected void notifyStart(DisplayNode screen) {
		for (EffectListener listener : listeners) {
			listener.onStart(screen);
		}
	}

	protected long getElapsed() {
		// Reads the screen stored by update, so update must have run at least once.
		return screen.getFrameClock().getTime() - startTime;
	}

	protected void notifyTick(DisplayNode screen) {
		for (EffectListener listener : listeners) {
			listener.onTick(screen);
		}
	}

	public long getStartTime() {
		return startTime;
	}

	protected void notifyEnd(DisplayNode screen) {
		for (EffectListener listener : listeners) {
			listener.onEnd(screen);
		}
	}

	public long getDuration() {
		return duration;
	}

	public boolean isRemoveAtEnd() {
		return removeAtEnd;
	}
}
