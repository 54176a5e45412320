package com.abc.android.game.particle;

/**
 * Mutable per-particle state, read and written in place by the emitter and renderer.
 */
public class Particle {

	/**
	 * Particle position.
	 */
	public int posX;
	public int posY;

	/**
	 * Particle origin position.
	 */
	public int originX;
	public int originY;

	/**
	 * Particle start time.
	 */
	public long startTime = -1;

	/**
	 * Particle lifetime (millis). Can be set to a negative value to disable.
	 */
	public long lifetime = -1;

	/**
	 * Particles with a maxOffset of 0 or less are not removed for their distance from the origin.
	 * Change to a positive value to enable this check.
	 */
	public int maxOffset = -1;

	/**
	 * Enables the offset and alpha checks that remove a particle. The checks
	 * can be completely disabled by setting {@code checkBounds} to false.
	 */
	public boolean checkBounds = true;

	/**
	 * Size of particle.
	 */
	public int width = 1;
	public int height = 1;

	/**
	 * Velocity of particle.
	 */
	public int velocityX = 0;
	public int velocityY = 0;

	/**
	 * Accelerate of particle.
	 */
	public float accelX = 0;
	public float accelY = 0;

	/**
	 * Particle transparency.
	 */
	public float alpha = 1;

	/**
	 * 透明度变化
	 * Current particle transparency is alpha(old) + (current time - start time) / timeScale * alphaDecay.
	 */
	public float alphaDecay = 0;

	/**
	 * Particle color.
	 */
	public Integer color = null;

	/**
	 * Texture of particle.
	 */
	public Object texture = null;
	
	/**
	 * Not read or written anywhere in the particle code.
	 */
	public int index;
}
