package com.abc.android.xiao.sound;

import com.abc.android.game.BeanFactory;
import com.abc.android.xiao.audio.MusicManager;

/**
 * Starts the game's sound once the plugins have set it up.
 */
public class SoundManager {

	public static void init() {
		// start does nothing when the music is disabled or already playing, so calling init again
		// is harmless.
		BeanFactory.getInstance(MusicManager.class).start();
	}
}
