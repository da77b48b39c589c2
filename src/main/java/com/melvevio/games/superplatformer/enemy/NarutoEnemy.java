/*
 * Runs a ranged enemy as a per-frame state machine, like the other enemies here but faster and
 * with a longer reach. update picks walk, fall, idle or hurt from the player's horizontal
 * distance, a stun timer and invincibility. It counts down a random think timer that may call
 * startAttack, then spawns the attack through the stage 0.15 seconds later. Hit callbacks stun the
 * enemy, apply full knockback, cancel pending attacks and show the health bar for three seconds.
 * setAnimation holds hit and attack animations until NarutoEnemyListener reports completion.
 * player and stage must be set through setTarget and setEffects before update runs.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class NarutoEnemy extends EnemyBase {
	protected boolean facingLeft;
	protected boolean animLocked;
	/**
	 * -1 is no valid state, so the first setAnimation call always applies.
	 */
	protected int animState = -1;
	protected int[] walkFrames = new int[] { 8, 9, 10, 11, 12, 13 };
	/**
	 * At 12 frames per second these four frames last about a third of a second.
	 */
	protected int[] attackFrames = new int[] { 28, 29, 30, 31 };
	protected int[] hitFrames = new int[] { 4, 4, 5, 5 };
	protected int[] idleFrames = new int[] { 0, 0, 1, 1, 2, 2, 3, 3 };
	protected int[] deathFrames = new int[] { 4, 5, 37, 38, 39 };
	protected int fallFrame = 8 ;
	protected int hurtFrame = 0;
	/**
	 * Recorded by startAttack; the attack spawns from this point, not from where the enemy is when
	 * it fires.
	 */
	private float launchX;
	private float launchY;
	/**
	 * Health bar display time after a hit, in seconds.
	 */
	private float throwTimer;
	/**
	 * Time until a started attack spawns; hits zero it to cancel the attack.
	 */
	private float throwDelay;
	/**
	 * While positive, out-of-range walking and falling states are not requested.
	 */
	private float stunTimer;
	private float thinkTimer = 0.25f; 
	protected float knockbackSpeed = 200;
	protected AnimatedSprite sprite ;

	public NarutoEnemy() {
		super();
		maxSpeed = 20;
		health = 20;
		damageScale = 1;

		// random()*100 lies in [0, 100), so values of 40 or more, about 60% of instances, get
		// range 450 and the rest get 380.
		if ((float) Math.random() * 100 >= 40)
			maxRange = 450;
		else
			maxRange = 380;

		this.armor = 0;
		this.defense = 0;
		powerLevel = 5;

		sprite = new AnimatedSprite(Assets.getRegion("emNaruto"),250,250);

		setSize(40, 100);
		setSprite(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new NarutoEnemyListener(this));
	}

	/**
	 * Inclusive on both sides and blind to height difference.
	 */
	private boolean isPlayerInRange() {
		float dist = player.getX() - getX();
		return dist <= maxRange && dist >= -maxRange;
	}

	/**
	 * maxSpeed matches the starting health of 20, so 10 health left gives 0.5.
	 */
	private float getScaleRatio() {
		return health / maxSpeed;
	}

	/**
	 * Sets the attack parameters read by update, starts the locked attack animation and arms a
	 * 0.15 second wind-up.
	 */
	public void startAttack() {
		scaleY = 10f;
		knockbackX = 500;
		bounce = 5;
		knockbackY = 20;
		pushBack = 0;
		stunOnHit = true;
		this.launchX = getX();
		this.launchY = getY();
		projectileName = "eatk_kunai";
		effectName = "eatk_atk";
		setState(10);
		throwDelay = 0.15f;
	}

	@Override
	protected void die() {
		super.die();
		// Forced so death replaces a running hit or attack animation.
		setAnimation(5, true);
		stage.hideHealthBar();
		// Velocity is 1000 sideways against facingLeft and 750 upward.
		if (facingLeft)
			setVelocityX(-1000);
		else
			setVelocityX(1000);
		setVelocityY(750);
		
		Assets.soundManager.play("enemy_die");
	}

	public void turnTowardPlayer() {
		// Facing changes only within verticalRange of the bottom edge and strictly between zero
		// and detectRange; zero distance keeps the current facing.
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

	/**
	 * Knockback is applied at full strength, opposite to facingLeft.
	 */
	public void moveHorizontal(int speed) {
		if (facingLeft)
			setVelocityX(-speed);
		else
			setVelocityX(speed);

	}

	/**
	 * States 3 and 10 set animLocked; a normal request then returns early, while forced requests
	 * clear the lock first.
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
				// Unknown numbers restore the previous state without touching the sprite.
				animState = lastIndex;
			}
		}
	}

	@Override
	public void onPlayerHit(AttackInfo info) {
		super.onPlayerHit(info);

		if (health > 0) {
			// Strong hit: 1 second stun and hurtTimer 1.75; weak hit: 0.75 and 0.1.
			if (info.isStrong()) {
				stunTimer = 1;
				hurtTimer = 1.75f;
			} else {
				stunTimer = 0.75f;
				hurtTimer = 0.1f;
			}

			// update spawns only when a positive delay reaches zero, so clearing it drops the
			// queued attack.
			throwDelay = 0;
			throwTimer = 3;

			moveHorizontal(info.getKnockback());
			// While invincible the hit animation is not started; when the player is in range,
			// update shows the hurt frame instead.
			if (!isInvincible())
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
			// A projectile gives a fixed 0.2 second stun.
			stunTimer = 0.2f;
			hurtTimer = 0.1f;

			throwDelay = 0;
			throwTimer = 3;

			moveHorizontal(collision.getKnockback());
			if (!isInvincible())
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

			if (!isPlayerInRange()) {

				// While stunTimer is positive the current state is left as is.
				if (stunTimer <= 0) {
					if (!isInAir()) {
						setState(1); // walk
						// Reset every walking frame, so the think countdown advances only when not
						// walking, e.g. while the player is in range.
						thinkTimer = 0.25f;
						if (facingLeft) {
							setFacing(-1);
							setVelocityX(knockbackSpeed);
						} else {
							setFacing(1);
							setVelocityX(-knockbackSpeed);
						}
					} else
						setState(2); // fall

				}
			} else {
				// An invincible enemy in range holds the single hurt frame instead of idle; both
				// requests yield to a held lock.
				if (!isInvincible())
					setState(0);
				else
					setState(4); // hurt
			}

			if (thinkTimer > 0) {
				thinkTimer -= dt;
				if (thinkTimer <= 0) {
					if (isPlayerInRange() && !isInvincible() && throwDelay <= 0)
						startAttack();

					// Decided before the reset, so a new 0.15 wind-up adds in: 1 + random*3 + 0.15
					// gives 1.15 to 4.15 seconds.
					thinkTimer = (float) (1 + Math.random() * 3 + throwDelay);
				}
			}

			if (throwDelay > 0) {
				throwDelay -= dt;
				if (throwDelay <= 0) {

					// Runs once, on the frame the wind-up crosses zero.
					Assets.soundManager.play(effectName);

					stage.spawnAttack(facingLeft, launchX, launchY, projectileName, scaleY, scaleX, knockbackX, knockbackY,
							bounce, stunOnHit, hitCount, pushBack);
				}
			}

			if (throwTimer > 0) {
				throwTimer -= dt;
				// Bar follows the enemy, 20 units above its top, until throwTimer expires.
				stage.showHealthBar(this.getScaleRatio(), this.getX(), this.getTop() + 20);
				if (throwTimer <= 0) {
					stage.hideHealthBar();
				}
			}

			// Decremented after the checks above, so a fresh stun fully applies on the next
			// update.
			if (stunTimer > 0)
				stunTimer -= dt;
			if (hurtTimer > 0)
				hurtTimer -= dt;
			if (invincibleTimer > 0)
				invincibleTimer -= dt;
		}

		// Called even when dead; only the AI block is skipped.
		super.update(dt);
	}
	

}
