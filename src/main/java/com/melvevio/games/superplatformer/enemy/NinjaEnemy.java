/*
 * Runs a close-range melee enemy that walks until the player is within 150 units horizontally,
 * then idles and attacks at random intervals. update chooses an animation state from distance and
 * a stun timer, counts down a think timer that may call startAttack, and spawns the attack through
 * the stage after a 0.15 second wind-up. Melee hits knock it back and stun it; projectile hits
 * stun without knockback. Both hit callbacks cancel a pending attack and show the health bar for
 * three seconds. Hit and attack animations stay locked until NinjaEnemyListener reports
 * completion.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class NinjaEnemy extends EnemyBase {
	protected boolean facingLeft;
	protected boolean animLocked;
	/**
	 * Starts at -1 so the first requested state always differs and plays.
	 */
	protected int animState = -1;
	protected int[] walkFrames = new int[] { 8, 9, 10, 11, 12, 13 };
	/**
	 * Four frames at 12 per second: the attack pose lasts about 0.33 seconds.
	 */
	protected int[] attackFrames = new int[] { 4, 5, 6, 7 };
	protected int[] hitFrames = new int[] { 14, 14, 15, 15 };
	protected int[] idleFrames = new int[] { 0, 0, 1, 1, 2, 2, 3, 3 };
	protected int[] deathFrames = new int[] { 14, 14, 14, 14, 16, 17, 18, 19, 20, 21, 21 };
	protected int fallFrame = 23 ;
	protected int hurtFrame = 0;
	/**
	 * Set in startAttack; spawnAttack uses this position after the wind-up.
	 */
	private float launchX;
	private float launchY;
	/**
	 * Counts down the 3 seconds of health bar display after a hit.
	 */
	private float throwTimer;
	/**
	 * Positive while an attack is winding up.
	 */
	private float throwDelay;
	/**
	 * Stun time that keeps update from requesting walk or fall.
	 */
	private float hurtTimer4;
	private float thinkTimer = 0.25f; 
	protected float knockbackSpeed = 200;
	
	protected AnimatedSprite sprite ;

	public NinjaEnemy() {
		super();
		maxSpeed = 20;
		health = 20;
		damageScale = 1;
		
		maxRange = 150;
		

		this.armor = 0;
		this.defense = 0;
		powerLevel = 5;

		sprite = new AnimatedSprite(Assets.getRegion("emNinja"),250,250);

		setSize(40, 100);
		setSprite(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new NinjaEnemyListener(this));
	}

	/**
	 * Both bounds inclusive: dx of -150 through 150 counts as in range.
	 */
	private boolean isPlayerInRange() {
		float dist = player.getX() - getX();
		return dist <= maxRange && dist >= -maxRange;
	}

	/**
	 * maxSpeed equals the starting health of 20, giving a 0 to 1 fill ratio.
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
	 * Stores attack parameters for update to pass to spawnAttack, locks the attack animation and
	 * arms the wind-up.
	 */
	public void startAttack() {
		scaleY = 10f;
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
		throwDelay = 0.15f;
	}

	@Override
	protected void die() {
		super.die();
		// Forced so the death animation overrides a held lock.
		setAnimation(5, true);
		stage.hideHealthBar();
		// Thrown 1000 sideways against facingLeft and 750 upward.
		if (facingLeft)
			setVelocityX(-1000);
		else
			setVelocityX(1000);
		setVelocityY(750);
		
		Assets.soundManager.play("enemy_die");
	}

	public void turnTowardPlayer() {
		// Needs the player within verticalRange of the bottom edge and strictly inside
		// detectRange; at zero distance the facing is unchanged.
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
	 * Velocity runs opposite facingLeft, away from a player that turnTowardPlayer placed on the
	 * right.
	 */
	public void moveHorizontal(int speed) {
		if (facingLeft)
			setVelocityX(-speed);
		else
			setVelocityX(speed);

	}

	/**
	 * Repeated requests for the current state are ignored; a locked state accepts only forced
	 * changes.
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
				// Invalid state numbers leave both animState and the sprite unchanged.
				animState = lastIndex;
			}
		}
	}

	@Override
	public void onPlayerHit(AttackInfo info) {
		super.onPlayerHit(info);

		if (health > 0) {
			// Strong hits stun for 1 second with hurtTimer 1.5; weak hits stun for 0.75 with
			// hurtTimer 0.1.
			if (info.isStrong()) {
				hurtTimer4 = 1;
				hurtTimer = 1.5f;
			} else {
				hurtTimer4 = 0.75f;
				hurtTimer = 0.1f;
			}

			// Zeroing throwDelay stops a queued attack from spawning.
			throwDelay = 0;
			throwTimer = 3;

			moveHorizontal(info.getKnockback());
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
			hurtTimer4 = 0.2f;
			hurtTimer = 0.1f;

			throwDelay = 0;
			throwTimer = 3;

			// Unlike a melee hit, no knockback is applied here.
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

			// Out of range and unstunned: walk on the ground, fall frame in the air; in range:
			// idle, unless a lock holds.
			if (!isPlayerInRange()) {

				if (hurtTimer4 <= 0) {
					if (!isInAir()) {
						setState(1); // walk
						// Reset on every walking frame, so the think countdown runs only while not
						// walking.
						thinkTimer = 0.25f;
						if (facingLeft) {
							setFacing(-1);
							// facingLeft means the player is to the right, so positive velocity
							// walks toward it.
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

					// After an attack the wait becomes 0.5 + random*2 + 0.15, i.e. 0.65 to 2.65
					// seconds.
					thinkTimer = (float) (0.5 + Math.random() * 2 + throwDelay);
				}
			}

			if (throwDelay > 0) {
				throwDelay -= dt;
				if (throwDelay <= 0) {

					// Plays once, on the frame the wind-up crosses zero.
					Assets.soundManager.play(effectName);

					stage.spawnAttack(facingLeft, launchX, launchY, projectileName, scaleY, scaleX, knockbackX, knockbackY,
							bounce, stunOnHit, hitCount, pushBack);
				}
			}

			if (throwTimer > 0) {
				throwTimer -= dt;
				// Drawn 20 units above the top at the current position each frame.
				stage.showHealthBar(this.getScaleRatio(), this.getX(), this.getTop() + 20);
				if (throwTimer <= 0) {
					stage.hideHealthBar();
				}
			}

			// Decremented last, so stuns set by hits are honoured in full on the next update.
			if (hurtTimer4 > 0)
				hurtTimer4 -= dt;
			if (hurtTimer > 0)
				hurtTimer -= dt;
			if (invincibleTimer > 0)
				invincibleTimer -= dt;
		}

		// Always runs, even for a dead enemy.
		super.update(dt);
	}
	

}
