/*
 * Steps a PlatformWorld at 1/60 s per frame to test falling and bouncing, landing across the seam
 * of two solids, the skipping of bodies far out of view, and the freeze during a scheduled load.
 * Ball records the first solid it lands on and its vertical velocity just after landing, and it
 * counts out-of-view callbacks. World stores the level name instead of loading it.
 */
package com.melvevio.games.platformer;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.melvevio.games.GameState;
import com.melvevio.games.GdxTestSupport;

public class PlatformWorldTest {
    static final float DT = 1 / 60f;

    static class Ball extends WorldBody {
        WorldBody landedOn;
        float bounceVelocity;
        int outOfViewCalls;

        Ball(float x, float y) {
            setSize(20, 20);
            setPosition(x, y);
        }

        @Override
        protected void onLand(WorldBody solid) {
            super.onLand(solid);
            // This runs after super.onLand, so velocity.y is already the bounced value; only the
            // first landing is recorded.
            if (landedOn == null) bounceVelocity = velocity.y;
            landedOn = solid;
        }

        @Override
        protected void onOutOfView() {
            outOfViewCalls++;
        }
    }

    static class World extends PlatformWorld {
        String loaded;

        @Override
        protected void loadLevel(String level) {
            loaded = level;
        }
    }

    World world;

    @Before
    public void setUp() {
        GdxTestSupport.start();
        world = new World();
    }

    // The view is 800x480 from the origin; the ground is a static solid whose top is at y=100.
    private WorldBody ground() {
        WorldBody ground = new WorldBody();
        ground.setSize(800, 100);
        // Positions are centres: a 100-high body centred at y=50 spans 0 to 100.
        ground.setPosition(400, 50);
        world.addSolid(ground, true);
        return ground;
    }

    @Test
    public void bodyFallsLandsOnSolidAndBounces() {
        WorldBody ground = ground();
        Ball ball = new Ball(400, 200);
        ball.restitution = 0.5f;
        world.addBody(ball);

        float impactVelocity = 0;
        for (int i = 0; i < 120 && ball.landedOn == null; i++) {
            // Predicts the impact velocity as the current velocity less one frame of gravity,
            // taking gravity as 400 per second squared.
            impactVelocity = ball.velocity.y - 400 * DT;
            world.render(DT);
        }
        assertSame(ground, ball.landedOn);
        assertTrue(impactVelocity < -100);
        // With restitution 0.5 the rebound is half the impact speed and points upward: an impact
        // of -200 gives 100.
        assertEquals(-impactVelocity * 0.5f, ball.bounceVelocity, 0.01f);
        assertFalse(ball.isInAir());

        for (int i = 0; i < 120; i++) world.render(DT);
        assertEquals(100, ball.getBottom(), 1);
    }

    @Test
    public void bodyLandsWhereTwoSolidsMeetAtNearlyOneHeight() {
        WorldBody low = new WorldBody();
        low.setSize(400, 100);
        low.setPosition(200, 50);
        world.addSolid(low, true);
        WorldBody high = new WorldBody(); // its top is 1 above the other's, so both count as one surface
        high.setSize(400, 101);
        // A centre of 50.5 and a height of 101 put this top at 101, against 100 for low; low
        // covers x 0..400 and high covers 400..800.
        high.setPosition(600, 50.5f);
        world.addSolid(high, true);
        Ball ball = new Ball(400, 200); // over the seam
        world.addBody(ball);
        for (int i = 0; i < 120 && ball.landedOn == null; i++) world.render(DT);
        assertSame(high, ball.landedOn);
        assertEquals(101, ball.getBottom(), 1);
    }

    @Test
    public void bodyOutOfViewIsLeftAlone() {
        Ball far = new Ball(3000, 300); // more than one view width (the default margin) right of the view
        world.addBody(far);
        for (int i = 0; i < 10; i++) world.render(DT);
        // Ten frames give ten onOutOfView calls, and neither position nor velocity changes, so no
        // gravity is applied.
        assertTrue(far.outOfView);
        assertEquals(10, far.outOfViewCalls);
        assertEquals(300, far.getY(), 0);
        assertEquals(0, far.velocity.y, 0);
    }

    @Test
    public void scheduledLoadFreezesWorldThenLoads() {
        Ball ball = new Ball(400, 300);
        world.addBody(ball);
        world.scheduleLoad(0.1f, "level_completed");
        assertTrue(GameState.transitioning);

        // Three frames last 0.05 s, short of the 0.1 s delay, so nothing loads and the airborne
        // ball does not fall.
        for (int i = 0; i < 3; i++) world.render(DT);
        assertNull(world.loaded);
        assertEquals(300, ball.getY(), 0);

        // Eight frames in all, about 0.133 s, pass the delay, so the level name arrives and the
        // flag clears; the next frame moves the ball again.
        for (int i = 0; i < 5; i++) world.render(DT);
        assertEquals("level_completed", world.loaded);
        assertFalse(GameState.transitioning);
        world.render(DT);
        assertTrue(ball.getY() < 300);
    }
}
