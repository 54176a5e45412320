package com.abc.android.game.particle;

import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Graphics;

/**
 * Draws one particle at its position, reusing a single DrawState for every particle.
 */
public class DefaultParticleRenderer implements ParticleRenderer {

	private DrawState draw = new DrawState();

	@Override
	public void render(Graphics g, Particle particle) {
		// Save and restore keep the translation from carrying over to the next particle.
		g.save();
		g.translate(particle.posX, particle.posY);
		draw.setImage(particle.texture);
		draw.setWidth(particle.width);
		draw.setHeight(particle.height);
		draw.setAlpha(particle.alpha);
		draw.setColor(particle.color);

		draw.draw(g);

		g.restore();
	}

}
