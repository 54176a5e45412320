package com.abc.android.game.particle;

/**
 * Creates a new particle for an emitter; the emitter always passes null as attachment.
 */
public interface ParticleFactory {

	Particle create(ParticleEmitter emitter, Object attachment);

}
