/*
 * Drives a stand-and-throw enemy that picks one of four projectiles at random. update requests the
 * stand state every frame and counts down thinkTimer. When it expires with the player within 450
 * units horizontally, prepareAttack fills the shared attack fields, locks the attack animation and
 * schedules the throw for 0.15 s later. When the throw spawns through the stage, recoverTimer
 * starts, and one second later the enemy calls die on itself. Hits cancel a pending throw and push
 * the enemy back. setTarget and setAttackSpawner must be called before update, since player and
 * stage are used there.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class ThrowingTentenEnemy extends EnemyBase {

	protected boolean facingLeft;
	protected boolean stunned;
	protected float dashSpeed = 200;

	protected AnimatedSprite sprite;
	protected int state = -1;
	/**
	 * Zero-filled on creation, so state 1 shows frame 0 only.
	 */
	protected int[] idleFrames = new int[1];
	protected int[] attackFrames = { 9, 10, 11, 12 };
	protected int[] standFrames = { 0, 0, 13, 13 };
	protected int[] throwFrames = {14,14,15};

	protected int hitFrame = 0;

	private float spawnX, spawnY;
	private float attackDelay;
	private float thinkTimer = 0.5f;
	private float stunTimer;
	/**
	 * Set to 1 s when a throw spawns; expiry triggers die.
	 */
	private float recoverTimer;

	public ThrowingTentenEnemy() {

		this.maxSpeed = 20;
		this.health = 20;
		this.damageScale = 1;
		this.maxRange = 450;
		this.armor = 0;
		this.defense = 0;
		powerLevel = 5;
		hurtTimer = 100;

		sprite = new AnimatedSprite(Assets.getRegion("emTenten"), 250, 250);
		setSize(40, 100);
		setSprite(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new ThrowingTentenAnimationListener(this));
	}

	/**
	 * Horizontal test only, inclusive at both ends; with maxRange 450, a distance of exactly 450
	 * counts.
	 */
	private boolean isPlayerNearby() {
		float deltaX = player.getX() - getX();
		return (deltaX <= maxRange && deltaX >= -maxRange);

	}

	/**
	 * Splits one roll of 0 to under 100 into four equal bands: 75 and up "eatk_shuriken", 50 to 75
	 * "eatk_kunai", 25 to 50 "eatk_shuriken_white", below 25 "eatk_kunai_bomb". The last band sets
	 * hitCount 3 and the others 1. Each band sets hitCount, so a previous throw's value never
	 * carries over. Every band waits 0.15 s and sets attackDelay even when the lock refuses state
	 * 10.
	 */
	public void prepareAttack() {
		float randomNumber = (float)Math.random() * 100;
		if (randomNumber >= 75) {
			scaleY = 10;
			knockbackX = 500;
			bounce = 5f;
			knockbackY = 30;
			pushBack = 500;
			stunOnHit = true;
			spawnX = getX();
			spawnY = getY();
			projectileName = "eatk_shuriken";
			effectName = "eatk_throw";
			hitCount = 1;
			requestState(10);
			attackDelay = 0.15f;
		}
		else if (randomNumber >= 50) {
			scaleY = 10;
			knockbackX = 600;
			bounce = 5f;
			knockbackY = 30;
			pushBack = 0;
			stunOnHit = true;
			spawnX = getX();
			spawnY = getY();
			projectileName = "eatk_kunai";
			effectName = "eatk_throw";
			hitCount = 1;
			requestState(10);
			attackDelay = 0.15f;
		}
		else if (randomNumber >= 25) {
			scaleY = 15;
			knockbackX = 550;
			bounce = 5f;
			knockbackY = 30;
			pushBack = 500;
			stunOnHit = true;
			spawnX = getX();
			spawnY = getY();
			projectileName = "eatk_shuriken_white";
			effectName = "eatk_throw";
			hitCount = 1;
			requestState(10);
			attackDelay = 0.15f;
		}
		else {
			scaleY = 20;
			knockbackX = 550;
			bounce = 5f;
			knockbackY = 30;
			pushBack = 0;
			stunOnHit = true;
			spawnX = getX();
			spawnY = getY();
			projectileName = "eatk_kunai_bomb";
			effectName = "eatk_throw";
			hitCount = 3;
			requestState(10);
			attackDelay = 0.15f;
		}
	}

	/**
	 * A forced state 2 breaks any attack lock so throwFrames plays once; the thrower also gets 250
	 * upward velocity.
	 */
	@Override
	protected void die() {
		super.die();
		changeState(2, true);
		setVelocityY(250);
	}

	/**
	 * Does nothing unless the player is less than verticalRange above the bottom. A player to the
	 * right within detectRange sets facingLeft with setFacing(-1); a player to the left clears it.
	 */
	public void turnTowardPlayer() {
		float alertY = player.getY() - getBottom();

		if (alertY < verticalRange) {
			float alertX = player.getX() - getX();
			if (player.getX() > getX() && alertX < detectRange && alertX > 0) {
				facingLeft = true;
				setFacing(-1);
			} else if (player.getX() < getX() && alertX > -detectRange && alertX < 0) {
				facingLeft = false;
				setFacing(1);
			}
		}

	}

	public void moveForward(int speed) {
		if (facingLeft) {
			setVelocityX(-speed);
		} else {
			setVelocityX(speed);
		}
	}

	/**
	 * Repeat requests are ignored, so the stand request made every frame does not restart the
	 * animation. Only state 10 sets the lock; unknown ids keep the previous state.
	 */
	protected void changeState(int s, boolean force) {
		if (state != s) {
			if (stunned) {
				if (force) {
					stunned = false;
				} else {
					return;
				}
			}
			int previousState = state;
			state = s;

			switch (state) {
			case 0:
				sprite.playFrames(standFrames, true);
				break;
			case 1:
				sprite.playFrames(idleFrames, true);
				break;
			case 2:
				sprite.playFrames(throwFrames, false);
				break;
			case 10:
				sprite.playFrames(attackFrames, false);
				stunned = true;
				break;
			default:
				state = previousState;
			}
		}
	}

	@Override
	public void onPlayerHit(AttackInfo info) {
		// Health is tested after super.onPlayerHit has applied the hit; strong hits stun for 1 s,
		// weak ones for 0.75 s.
		super.onPlayerHit(info);
		if (health > 0) {
			if (info.isStrong()) {
				stunTimer = 1;
				hurtTimer = 1.75f;
			} else {
				stunTimer = 0.75f;
				hurtTimer = 0.1f;
			}
			// Clearing attackDelay throws away an attack that was wound up but not yet spawned.
			attackDelay = 0;
			moveForward(info.getKnockback());

		} else {
			die();
		}

	}

	public void setAttackSpawner(AttackSpawner as) {
		this.stage = as;
	}

	@Override
	public void onProjectileHit(Collision c) {
		super.onProjectileHit(c);
		if (health > 0) {
			stunTimer = 0.2f;
			hurtTimer = 0.1f;
			attackDelay = 0;
			moveForward(c.getKnockback());

		} else {
			die();
		}

	}

	public void setTarget(Player target) {
		player = target;
	}

	protected void requestState(int newState) {
		changeState(newState, false);
	}

	@Override
	public void attackPlayer(Player player) {

	}

	@Override
	public void onContact(Entity params) {
		onContact();
	}

	@Override
	public void update(float delta) {

		if (!dead) {
			// Blocked by the lock during the attack animation, so standing resumes only after
			// onComplete.
			requestState(0);

			if (thinkTimer > 0) {
				thinkTimer -= delta;
				if (thinkTimer <= 0) {
					if (isPlayerNearby() && !isInvincible() && attackDelay <= 0) {
						prepareAttack();

					}
					// Schedules the next roll 0.5 to 2.5 s ahead plus any pending attackDelay,
					// which is 0.65 to 2.65 s right after an attack.
					thinkTimer = (float) (0.5f + Math.random() * 2 + attackDelay);
				}

			}

			if (attackDelay > 0) {
				attackDelay -= delta;
				// Spawns once as the countdown crosses zero, with whichever variant prepareAttack
				// stored.
				if (attackDelay <= 0) {

					Assets.soundManager.play(effectName);
					stage.spawnAttack(facingLeft, spawnX, spawnY, projectileName, scaleY, scaleX, knockbackX, knockbackY,
							bounce, stunOnHit, hitCount, pushBack);
					recoverTimer = 1;
				}
			}

			if (recoverTimer > 0) {
				recoverTimer -= delta;
				if (recoverTimer <= 0) {
					// Calls die on itself one second after its throw.
					die();
				}
			}

			if (stunTimer > 0) {
				stunTimer -= delta;
			}

			if (hurtTimer > 0) {
				hurtTimer -= delta;

			}

			if (invincibleTimer > 0) {
				invincibleTimer -= delta;

			}

		}
		// Runs even after death; only the logic above stops.
		super.update(delta);
	}
}
