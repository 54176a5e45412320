/*
 * Builds each particle at the emitter's current origin with a fixed size, lifetime, offset limit
 * and alpha decay, and a random integer velocity on each axis.
 */
package com.abc.android.game.particle;

public class DefaultParticleFactory implements ParticleFactory {

	@Override
	public Particle create(ParticleEmitter emitter, Object attachment) {
		Particle p = new Particle();
		p.originX = emitter.getOriginX();
		p.originY = emitter.getOriginY();
		p.startTime = System.currentTimeMillis();
		p.maxOffset = 160;
		p.lifetime = 2000;
		p.width = 16;
		p.height = 16;
		p.color = 0xffff0000;

		// The cast truncates a value in [0, 20) to 0..19, so the velocity is -9..10; a draw of
		// 0.73 gives 14 and a velocity of -4.
		p.velocityX = 10 - ((int) (Math.random() * 20));
		p.velocityY = 10 - ((int) (Math.random() * 20));
		p.accelX = 0;
		p.accelY = 0;

		p.alphaDecay = -0.002f;
		return p;
	}
}
