package com.abc.android.game.particle;

/**
 * Creates a new particle for an emitter, with the attachment that emit was given (null if none).
 */
public interface ParticleFactory {

	Particle create(ParticleEmitter emitter, Object attachment);

}
