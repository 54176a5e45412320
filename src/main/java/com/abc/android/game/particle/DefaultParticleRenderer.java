/*
 * Draws one particle by moving the graphics origin to its position and passing its image, size,
 * alpha and color through a single reused DrawState.
 */
package com.abc.android.game.particle;

import com.abc.android.game.graphics.DrawState;
import com.abc.android.game.graphics.Graphics;

public class DefaultParticleRenderer implements ParticleRenderer {

	private DrawState drawState = new DrawState();

	@Override
	public void render(Graphics g, Particle particle) {
		// The save and restore pair limits the translation to this particle, so the next particle
		// starts from the untranslated origin.
		g.save();
		g.translate(particle.posX, particle.posY);
		drawState.setImage(particle.texture);
		drawState.setWidth(particle.width);
		drawState.setHeight(particle.height);
		drawState.setAlpha(particle.alpha);
		drawState.setColor(particle.color);

		drawState.draw(g);

		g.restore();
	}

}
