/*
 * Turns each event of type 203 into a short burst of star particles at that event's block. The
 * constructor gets the shared GameState from BeanFactory and registers as its listener. onEvent
 * casts the event data to a Block, burstAt moves the emitter origin to that cell and emits, and
 * createParticle gives each particle a random velocity and the star image that matches the block
 * type.
 */
package com.abc.android.xiao.effect;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.particle.Particle;
import com.abc.android.game.particle.ParticleEmitter;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.and_ggz.R;
import com.abc.android.xiao.domain.Block;

public class BlockDropper extends ParticleEmitter implements EventListener
{
	/**
	 * Checked before each burst with <=, so with 80 live particles one more burst of 10 still
	 * runs.
	 */
	private final static int MAX_PARTICLES = 80;
	private GameState gameState;

	public BlockDropper()
	{
		super();
		gameState = BeanFactory.getInstance(GameState.class);
		// 203 is the event type this dropper reacts to
		gameState.addListener(this, 203);
	}

	private void burstAt(Block block)
	{
		// The emitter's origin is the block's row and column scaled by 48, so each burst starts at
		// that cell.
		setOriginX(block.getRow() * 48);
		setOriginY(block.getCol() * 48);
		// The block is passed as the particle data, which createParticle later reads to pick the
		// texture.
		this.emit(10, block);
	}

	private Object blockImageFor(Block block)
	{
		return block.getType() == 0 ? Integer.valueOf(R.drawable.star_0)
				: block.getType() == 1 ? Integer.valueOf(R.drawable.star_1)
						: block.getType() == 2 ? Integer.valueOf(R.drawable.star_2)
								: block.getType() == 3 ? Integer.valueOf(R.drawable.star_3)
										: block.getType() == 4 ? Integer.valueOf(R.drawable.star_4)
												: null;
	}

	@Override
	protected Particle createParticle(Object data)
	{
		Particle particle = super.createParticle(data);

		particle.width = 30;
		particle.height = 30;
		particle.color = null;
		particle.maxOffset = 200;
		// Each component lands in -14..15, because a random whole number from 0 to 29 is
		// subtracted from 15.
		particle.velocityX = 15 - (int) (Math.random() * 30);
		particle.velocityY = 15 - (int) (Math.random() * 30);
		particle.texture = blockImageFor((Block) data);

		return particle;
	}

	@Override
	public void onEvent(GameEvent event)
	{
		if ((event.getId() == 203) && (this.getParticles().size() <= MAX_PARTICLES))
		{
			this.burstAt((Block) event.getData());
		}
	}
}
