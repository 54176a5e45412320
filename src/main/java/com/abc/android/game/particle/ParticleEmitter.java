/*
 * Owns a collection of particles and creates them through a factory on emit. On each update it
 * moves every particle with a closed-form motion formula, drops the dead ones and draws the rest
 * through a renderer. If no factory or renderer was set, the default one is created when first
 * needed. Each position is recomputed from the origin and the elapsed time, not stepped from the
 * last position.
 */
package com.abc.android.game.particle;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.graphics.Graphics;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParticleEmitter implements Updatable {

	/**
	 * Time divisor used for particle motion.
	 */
	private float timeScale = 50;
	
	private int originX = 0;
	
	private int originY = 0;

	private ParticleRenderer renderer;
	private ParticleFactory factory;
	/**
	 * A CopyOnWriteArrayList lets update remove particles while it iterates, since each loop walks
	 * a snapshot.
	 */
	private Collection<Particle> particles = new CopyOnWriteArrayList<Particle>();

	protected Particle createParticle(Object attachment) {
		if (factory == null) {
			factory = new DefaultParticleFactory();
		}

		return factory.create(this, attachment);
	}

	public void clear() {
		particles.clear();
	}
	
	public void setParticles(Collection<Particle> particles) {
		this.particles = particles;
	}
	
	public void setTimeScale(float timeScale) {
		this.timeScale = timeScale;
	}
	
	public void emit(int count) {
		emit(count, null);
	}
	
	public void emit(int count, Object attachment) {
		for (int i = 0; i < count; i++) {
			addParticle(createParticle(attachment));
		}
	}

	public void addParticle(Particle particle) {
		// A particle whose factory left startTime at zero or below is stamped with the wall-clock
		// time.
		if (particle.startTime <= 0) {
			particle.startTime = System.currentTimeMillis();
		}

		particles.add(particle);
	}

	public void setFactory(ParticleFactory factory) {
		this.factory = factory;
	}

	public void setRenderer(ParticleRenderer renderer) {
		this.renderer = renderer;
	}

	protected boolean isDead(long now, Particle p) {
		boolean dead = false;
		// Lifetime is checked first and applies even when checkBounds is false. The offset and
		// alpha checks run only when it is true. Offset is measured per axis: with maxOffset 160,
		// a particle 170 px right of its origin is dead.
		if (p.lifetime > 0 && (now - p.startTime) > p.lifetime) {
			dead = true;
		} else if (p.checkBounds) {
			if (p.maxOffset > 0) {
				dead = Math.abs(p.originX - p.posX) > p.maxOffset
						|| Math.abs(p.originY - p.posY) > p.maxOffset;
			}

			if (!dead && p.alphaDecay != 0) {
				dead = p.alpha <= 0;
			}
		}

		return dead;
	}

	public int getOriginX() {
		return originX;
	}
	
	public void setOriginX(int originX) {
		this.originX = originX;
	}
	
	public void removeParticle(Particle particle) {
		particles.remove(particle);
	}

	protected void updateParticle(long now, Particle p) {
		// With timeScale 50, 500 ms after start gives time 10, so velocityX 4 with accelX 0 puts
		// the particle 40 px from originX.
		float time = ((now - p.startTime) / timeScale);
		// Perform a single particle motion step.
		int newX = (int) (p.velocityX * time + 0.5 * p.accelX * time * time);
		int newY = (int) (p.velocityY * time + 0.5 * p.accelY * time * time);
		p.posX = newX + p.originX;
		p.posY = newY + p.originY;
		// Update Alpha.
		// The change adds to the stored alpha, so alpha falls faster on each update, not linearly
		// over time.
		p.alpha += time * p.alphaDecay;
	}

	public int getOriginY() {
		return originY;
	}
	
	public void setOriginY(int originY) {
		this.originY = originY;
	}
	
	public float getTimeScale() {
		return timeScale;
	}

	public Collection<Particle> getParticles() {
		return particles;
	}

	@Override
	public void update(DisplayNode screen) {
		long now = screen.getFrameClock().getTime();
		for (Particle p : particles) {
			updateParticle(now, p);
			if (isDead(now, p)) {
				particles.remove(p);
			}
		}

		// Drawing is a second pass, so only particles that survived this update are drawn.
		for (Particle p : particles) {
			render(screen.getGraphics(), p);
		}
	}
	
	protected void render(Graphics g, Particle particle) {
		if (renderer == null) {
			renderer = new DefaultParticleRenderer();
		}
		renderer.render(g, particle);
	}
}
