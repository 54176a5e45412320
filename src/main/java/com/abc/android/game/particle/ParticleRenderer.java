package com.abc.android.game.particle;

import com.abc.android.game.graphics.Drawable2;
import com.abc.android.game.graphics.Graphics;

/**
 * A Drawable2 specialised to particles.
 */
public interface ParticleRenderer extends Drawable2<Particle> {

	@Override
	void render(Graphics g, Particle particle);

}
