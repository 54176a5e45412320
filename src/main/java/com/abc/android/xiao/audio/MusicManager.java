package com.abc.android.xiao.audio;

import android.media.MediaPlayer;

import com.abc.android.game.AppContext;
import com.abc.android.xiao.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Background music: loops raw/opening_sound while enabled; disabling stops it.
 */
public class MusicManager {

	protected Logger logger = LoggerFactory.getLogger(getClass());
	private MediaPlayer player;
	private boolean enabled = true;

	/**
	 * Starts the music when it is enabled and not already playing.
	 */
	public synchronized void start() {
		// A non-null player means the music is already playing, so repeated calls never start a
		// second one.
		if (!enabled || player != null) {
			return;
		}
		try {
			player = MediaPlayer.create(AppContext.getContext(), R.raw.opening_sound);
			player.setLooping(true);
			player.start();
		} catch (Exception e) {
			logger.error("start music error", e);
			player = null;
		}
	}

	public synchronized void setEnabled(boolean enabled) {
		// Enabling again does not restart the music; start must be called.
		this.enabled = enabled;
		if (!enabled && player != null) {
			player.stop();
			// A released player cannot be used again, so it is dropped.
			player.release();
			player = null;
		}
	}
}
