/*
 * Runs a ParticleEmitter as an animation on a node drawn at set times into a 200 x 200 Graphics.
 * The test checks where emitted and hand-made particles move, which ones are dropped, and that a
 * custom factory is handed the attachment given to emit.
 */
package com.abc.android.game.particle;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.FrameClock;
import com.abc.android.game.graphics.Graphics;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticleEmitterTest {
	private final long[] now = { 0 };
	private final Graphics g = new Graphics();
	private final DisplayNode node = new DisplayNode();
	private final ParticleEmitter emitter = new ParticleEmitter();

	private Bitmap frameAt(long t) {
		now[0] = t;
		g.beginFrame();
		node.draw(g);
		return g.getBitmap();
	}

	private Particle particle(int velocityX, long lifetime, int maxOffset) {
		Particle p = new Particle();
		p.originX = 100;
		p.originY = 50;
		p.velocityX = velocityX;
		p.startTime = 1000;
		p.lifetime = lifetime;
		p.maxOffset = maxOffset;
		emitter.addParticle(p);
		return p;
	}

	@Test
	public void emitterMovesDropsAndRendersItsParticles() {
		g.resize(200, 200);
		node.setFrameClock(new FrameClock() {
			public long getTime() {
				return now[0];
			}
		});
		node.addAnimation(emitter);
		emitter.setOriginX(40);
		emitter.setOriginY(60);
		emitter.emit(1);
		Particle red = emitter.getParticles().iterator().next();
		Bitmap frame = frameAt(red.startTime);
		assertEquals("emitted from its origin", 40, red.posX);
		assertEquals(60, red.posY);
		// Rows are flipped for y up. The emitted particle at (40, 60) paints stage (48, 68) in red
		// but not (48, 80).
		assertEquals(0xffff0000, frame.getPixel(48, 199 - 68));
		assertEquals(0, frame.getPixel(48, 199 - 80));

		emitter.clear();
		// Each hand-made particle starts at 1000 from x 100. After 500 ms the slow and fast ones
		// have moved 20 and 100, ten times their velocities. fast passes its maxOffset of 60 and
		// is dropped, brief outlives its 400 ms lifetime, and a maxOffset of -1 does not drop
		// slow.
		Particle slow = particle(2, 3000, -1);
		Particle fast = particle(10, 3000, 60);
		Particle brief = particle(0, 400, -1);
		frameAt(1500);
		assertEquals(120, slow.posX);
		assertEquals(200, fast.posX);
		assertEquals(50, slow.posY);
		assertFalse("past its offset", emitter.getParticles().contains(fast));
		assertFalse("past its lifetime", emitter.getParticles().contains(brief));
		assertTrue(emitter.getParticles().contains(slow));

		// a factory of its own gets the attachment given to emit
		final Object[] given = new Object[1];
		emitter.setFactory(new ParticleFactory() {
			public Particle create(ParticleEmitter from, Object attachment) {
				given[0] = attachment;
				return new Particle();
			}
		});
		emitter.emit(1, "spark");
		assertEquals("spark", given[0]);
	}
}
