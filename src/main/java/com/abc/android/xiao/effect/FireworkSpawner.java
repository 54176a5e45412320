/*
 * Emits bursts of firework particles at random points of its container, on a timer. Each update
 * first lets the base emitter advance. Once the current time passes nextSpawnTime, it picks a
 * random point inside the container, emits 30 particles there with one randomly chosen image, and
 * sets the next spawn 0 to 1000 ms ahead.
 */
package com.abc.android.xiao.effect;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.particle.Particle;
import com.abc.android.game.particle.ParticleEmitter;
import com.abc.android.xiao.and_ggz.R;

public class FireworkSpawner extends ParticleEmitter
{
	private final static int MAX_SPRITES = 360;
	private long nextSpawnTime;

	public FireworkSpawner()
	{
		super();
		resetTimer();
	}

	private void spawnRandom(int width, int height)
	{
		spawnFirework((int) (Math.random() * width), (int) (Math.random() * height));
		// The timer is reset even when spawnFirework skipped the burst because of the particle
		// cap.
		resetTimer();
	}

	private void resetTimer()
	{
		nextSpawnTime = (long) (System.currentTimeMillis() + Math.random() * 1000.0);
	}

	private Object randomFireworkImage()
	{
		// The value is 0 to 4, one for each image, so the null branch is never chosen.
		int look = (int) (Math.random() * 5);
		return look == 0 ? Integer.valueOf(R.drawable.fireworks_0)
				: look == 1 ? Integer.valueOf(R.drawable.fireworks_1)
						: look == 2 ? Integer.valueOf(R.drawable.fireworks_2)
								: look == 3 ? Integer.valueOf(R.drawable.fireworks_3)
										: look == 4 ? Integer.valueOf(R.drawable.fireworks_4) : null;
	}

	@Override
	protected Particle createParticle(Object data)
	{
		Particle particle = super.createParticle(data);

		particle.width = 8;
		particle.height = 8;
		particle.color = null;
		particle.texture = data;

		return particle;
	}

	public void spawnFirework(int x, int y)
	{
		// With 360 live particles the check still passes, and 30 more are added.
		if (getParticles().size() <= MAX_SPRITES)
		{
			setOriginX(x);
			setOriginY(y);
			emit(30, randomFireworkImage());
		}
	}

	@Override
	public void update(DisplayNode container)
	{
		super.update(container);
		if (System.currentTimeMillis() >= nextSpawnTime)
		{
			spawnRandom(container.getWidth(), container.getHeight());
		}
	}
}
