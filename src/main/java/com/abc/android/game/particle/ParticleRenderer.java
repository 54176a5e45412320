/*
 * Narrows the generic Renderer to particles, so an emitter can take any particle drawing.
 */
package com.abc.android.game.particle;

import com.abc.android.game.graphics.Renderer;
import com.abc.android.game.graphics.Graphics;

/**
 * A Renderer specialised to particles.
 */
public interface ParticleRenderer extends Renderer<Particle> {

	@Override
	void render(Graphics g, Particle particle);

}
