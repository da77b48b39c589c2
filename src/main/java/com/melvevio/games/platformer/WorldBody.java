/*
 * Models a box whose x and y are its centre, which each step moves by velocity times delta while
 * remembering where it was. The public flags and the protected on-methods are there for the
 * holding world to read and call. The base hooks do nothing, except onLand, which clears inAir.
 */
package com.melvevio.games.platformer;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A box in a PlatformWorld. Its x and y are the centre of the box and its width and height the
 * box size, so a subclass that draws itself centres its picture on (getX(), getY()).
 */
public class WorldBody extends Actor {
	public Vector2 velocity = new Vector2();
	/** Position before the last step. */
	public Vector2 lastPosition = new Vector2();
	/** Share of the speed kept, reversed, when the body hits a solid: 0 stops it, 1 bounces fully. */
	public float restitution = 0;
	/** How far outside the view, in view sizes, the body is still moved. */
	public float viewMargin = 1;
	public boolean outOfView;
	public boolean noGravity;
	public boolean ignoreCollisions;
	public boolean ignoreTiles;
	protected boolean inAir = true;

	/** A body removed from its stage is skipped by the world until the list drops it. */
	public boolean isActive() {
		// hasParent turns false once the actor is taken out of its group, the stage root included.
		return hasParent();
	}

	public void step(float delta) {
		// lastPosition holds the centre before this move, so position minus lastPosition is the
		// move just made.
		lastPosition.set(getX(), getY());
		// With velocity (200, 0) and delta 0.016, the body moves 3.2 units to the right.
		moveBy(velocity.x * delta, velocity.y * delta);
	}

	public void addVelocity(Vector2 v) {
		velocity.add(v);
	}

	public void setVelocity(Vector2 v) {
		velocity.set(v);
	}

	public void setVelocityX(float vx) {
		velocity.x = vx;
	}

	public void setVelocityY(float vy) {
		velocity.y = vy;
	}

	public void translate(Vector2 v) {
		moveBy(v.x, v.y);
	}

	/** Boxes that only touch do not overlap. */
	public boolean overlaps(WorldBody other) {
		return getLeft() < other.getRight() && getRight() > other.getLeft()
				&& getBottom() < other.getTop() && getTop() > other.getBottom();
	}

	public float getLeft() {
		// A 40-wide box centred at x 100 spans 80 to 120.
		return getX() - getWidth() / 2;
	}

	public float getRight() {
		return getX() + getWidth() / 2;
	}

	public float getBottom() {
		return getY() - getHeight() / 2;
	}

	public float getTop() {
		return getY() + getHeight() / 2;
	}

	/** The resolver sets it before each resolve; onLand clears it. */
	public void setInAir(boolean inAir) {
		this.inAir = inAir;
	}

	public boolean isInAir() {
		return inAir;
	}

	protected void onOutOfView() {
	}

	/** A moving solid has carried this body along. */
	protected void onPushedBy(WorldBody solid) {
	}

	/** Pushed up out of a solid; an override calls super to keep isInAir right. */
	protected void onLand(WorldBody solid) {
		inAir = false;
	}

	/** Any push out of a solid. */
	protected void onHit(WorldBody solid) {
	}

	/** A push out of a solid to the side. */
	protected void onHitSide(WorldBody solid) {
	}
}
