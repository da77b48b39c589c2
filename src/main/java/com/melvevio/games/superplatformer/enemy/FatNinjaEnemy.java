/*
 * Runs a heavy melee enemy as a per-frame state machine. update picks an animation from the
 * player's horizontal distance and a stun timer, and counts down a random think timer that may
 * call startAttack. After a 0.4 second wind-up it asks the stage to spawn the attack. Hit
 * callbacks stun the enemy, cancel any pending attack, knock it back and show its health bar for
 * three seconds. setAnimation holds hit and attack animations until FatNinjaEnemyListener reports
 * completion. player and stage are read without null checks, so setTarget and setEffects must run
 * before update or die.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class FatNinjaEnemy extends EnemyBase {
	protected boolean facingLeft;
	/**
	 * True while a hit or attack animation plays; setAnimation ignores other states until the
	 * listener clears it or a caller forces a change.
	 */
	protected boolean animLocked;
	/**
	 * -1 matches no state, so the first setAnimation call always plays something.
	 */
	protected int animState = -1;
	protected int[] walkFrames = new int[] { 8, 9, 10, 11, 12 };
	/**
	 * At 6 frames per second these eight entries hold the attack pose for about 1.33 seconds, well
	 * past the 0.4 second wind-up.
	 */
	protected int[] attackFrames = new int[] { 3, 4, 5, 6, 7,7,7,7 };
	protected int[] hitFrames = new int[] { 13, 13, 14, 14 };
	protected int[] idleFrames = new int[] { 0, 0, 1, 1, 2, 2 };
	protected int[] deathFrames = new int[] { 16, 17, 22, 23 ,15};
	protected int fallFrame = 0;
	protected int hurtFrame = 0;
	/**
	 * Captured in startAttack, so the attack spawns where the enemy stood when the wind-up began.
	 */
	private float launchX;
	protected float knockbackSpeed = 80 ;
	private float launchY;
	/**
	 * Seconds left to show the health bar; both hit callbacks set it to 3.
	 */
	private float throwTimer;
	/**
	 * Wind-up before the attack spawns; zero means nothing pending.
	 */
	private float throwDelay;
	/**
	 * Stun time; while positive, update does not switch to walking or falling.
	 */
	private float hurtTimer5;
	private float thinkTimer = 0.5f;
	protected AnimatedSprite sprite;

	public FatNinjaEnemy() {
		super();
		maxSpeed = 40;
		health = 40;
		damageScale = 1;

		maxRange = 150;

		this.armor = 1;
		this.defense = 0;
		powerLevel = 6;

		sprite = new AnimatedSprite(Assets.getRegion("emNinjaFat"), 250, 250);

		setSize(80, 115);
		setSprite(sprite);
		sprite.setFrameRate(6);
		sprite.setListener(new FatNinjaEnemyListener(this));
	}

	/**
	 * Only horizontal distance counts and both bounds are inclusive: with maxRange 150, a player
	 * exactly 150 units to either side is in range.
	 */
	private boolean isPlayerInRange() {
		float dist = player.getX() - getX();
		return dist <= maxRange && dist >= -maxRange;
	}

	/**
	 * maxSpeed is set equal to the starting health of 40, so this is 1.0 at full health and 0.5 at
	 * 20.
	 */
	private float getScaleRatio() {
		return health / maxSpeed;
	}

	@Override
	public void onHitWall() {
		if (facingLeft)
			setX(1000);
		else
			setX(2200);
	}

	/**
	 * Fills the shared attack fields that update later passes to spawnAttack, starts the locked
	 * attack animation, and arms the wind-up.
	 */
	public void startAttack() {
		scaleY = 15f;
		knockbackX = 500;
		bounce = 0.25f;
		knockbackY = 30;
		pushBack = 0;
		stunOnHit = true;
		this.launchX = getX();
		this.launchY = getY();
		projectileName = "";
		effectName = "eatk_atk";
		setState(10);
		throwDelay = 0.4f;
	}

	@Override
	protected void die() {
		super.die();
		setAnimation(5, true);
		stage.hideHealthBar();
		// turnTowardPlayer sets facingLeft when the player is to the right, so the body flies away
		// from the player.
		if (facingLeft)
			setVelocityX(-500);
		else
			setVelocityX(500);
		setVelocityY(750);

		Assets.soundManager.play("enemy_die");
	}

	public void turnTowardPlayer() {
		// Turns only when the player is within verticalRange of the bottom edge and strictly
		// inside detectRange; at zero horizontal distance the facing is kept.
		if (player.getY() - getBottom() < verticalRange) {
			float dist = player.getX() - getX();
			if (player.getX() > getX() && dist < detectRange && dist > 0) {
				facingLeft = true;
				setFacing(-1);
			} else if (player.getX() < getX() && dist > -detectRange && dist < 0) {
				facingLeft = false;
				setFacing(1);
			}
		}
	}

	public void moveHorizontal(int speed) {
		// Integer division damps knockback for this enemy: 100 becomes 20, and anything under 5
		// becomes 0.
		speed = speed / 5;
		if (facingLeft)
			setVelocityX(-speed);
		else
			setVelocityX(speed);

	}

	/**
	 * Nothing happens when the state is unchanged, so looping animations are not restarted each
	 * frame.
	 */
	protected void setAnimation(int stateIndex, boolean forced) {
		if (animState != stateIndex) {
			if (animLocked) {
				if (forced)
					animLocked = false;
				else
					return;
			}

			int lastIndex = animState;
			animState = stateIndex;

			switch (animState) {
			case 0:
				sprite.playFrames(idleFrames, true); // idle
				break;
			case 1:
				sprite.playFrames(walkFrames, true); // walk
				break;
			case 2:
				sprite.showFrame(fallFrame); // falling
				break;
			case 3:
				sprite.playFrames(hitFrames, false); // hit
				animLocked = true;
				break;
			case 4:
				sprite.showFrame(hurtFrame); // hurt
				break;
			case 5:
				sprite.playFrames(deathFrames, false); // death
				break;
			case 10:
				sprite.playFrames(attackFrames, false); // attack
				animLocked = true;
				break;
			default:
				animState = lastIndex;
			}
		}
	}

	@Override
	public void onPlayerHit(AttackInfo info) {
		super.onPlayerHit(info);

		// health is read after super.onPlayerHit, so whatever that call does to health decides
		// between stun and death.
		if (health > 0) {
			if (info.isStrong()) {
				hurtTimer5 = 1;
				hurtTimer = 1.75f;
			} else {
				hurtTimer5 = 0.75f;
				hurtTimer = 0.1f;
			}

			// Clearing throwDelay cancels a pending attack, because update spawns only when a
			// positive delay runs down.
			throwDelay = 0;
			throwTimer = 3;

			moveHorizontal(info.getKnockback());
			// Skipped if an attack animation still holds the lock.
			setState(3);
		} else {
			die();
		}
	}

	public void setEffects(AttackSpawner stage) {
		this.stage = stage;
	}

	@Override
	public void onProjectileHit(Collision collision) {
		super.onProjectileHit(collision);
		if (health > 0) {
			// A projectile stuns for only 0.2 seconds, shorter than either melee case.
			hurtTimer5 = 0.2f;
			hurtTimer = 0.1f;

			throwDelay = 0;
			throwTimer = 3;

			moveHorizontal(collision.getKnockback());
			setState(3);
		} else {
			die();
		}
	}

	public void setTarget(Player player) {
		this.player = player;

	}

	protected void setState(int state) {
		setAnimation(state, false);
	}

	@Override
	public void attackPlayer(Player player) {
	}

	@Override
	public void onContact(Entity event) {
		onContact();
	}

	@Override
	public void update(float dt) {

		if (!dead) {

			// Out of range and not stunned it walks or shows the fall frame; in range it requests
			// idle each frame, which a held lock ignores.
			if (!isPlayerInRange()) {

				if (hurtTimer5 <= 0) {
					if (!isInAir()) {
						setState(1); // walk
						// Walking resets this every frame, so an attack can start only after 0.5
						// seconds without walking, e.g. once the player is in range.
						thinkTimer = 0.5f;
						if (facingLeft) {
							setFacing(-1);
							// With facingLeft set when the player is to the right, positive
							// velocity walks toward the player.
							setVelocityX(knockbackSpeed);
						} else {
							setFacing(1);
							setVelocityX(-knockbackSpeed);
						}
					} else
						setState(2); // fall

				}
			} else
				setState(0);

			if (thinkTimer > 0) {
				thinkTimer -= dt;
				if (thinkTimer <= 0) {
					if (isPlayerInRange() && !isInvincible() && throwDelay <= 0)
						startAttack();

					// The attack check runs before this reset, so a fresh 0.4 wind-up lengthens
					// the next wait to between 1.4 and 5.4 seconds.
					thinkTimer = (float) (1 + Math.random() * 4 + throwDelay);
				}
			}

			if (throwDelay > 0) {
				throwDelay -= dt;
				if (throwDelay <= 0) {

					// Fires once, on the frame the wind-up crosses zero.
					Assets.soundManager.play(effectName);

					stage.spawnAttack(facingLeft, launchX, launchY, projectileName, scaleY, scaleX, knockbackX,
							knockbackY, bounce, stunOnHit, hitCount, pushBack);
				}
			}

			if (throwTimer > 0) {
				throwTimer -= dt;
				// Redrawn each frame at the enemy's current position, 20 units above its top.
				stage.showHealthBar(this.getScaleRatio(), this.getX(), this.getTop() + 20);
				if (throwTimer <= 0) {
					stage.hideHealthBar();
				}
			}

			// Timers tick after the decisions above, so a stun set by a hit is seen in full by the
			// next update.
			if (hurtTimer5 > 0)
				hurtTimer5 -= dt;
			if (hurtTimer > 0)
				hurtTimer -= dt;
			if (invincibleTimer > 0)
				invincibleTimer -= dt;
		}

		// Runs even when dead; only the AI above is skipped.
		super.update(dt);
	}

}
