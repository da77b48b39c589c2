/*
 * Drives a floating boss that walks toward the player until the player is within maxRange
 * horizontally, then idles, winds up and fires an attack through stage, and dashes after every
 * third shot or every second player hit. update counts down its timers in a fixed order: decision,
 * shot, dash delay, dash, health bar, recovery, hurt and invincibility. Each timer reaching zero
 * starts the next step, so the hit handlers steer behavior only by setting timers. setAnimation
 * and its lock flag pick sprite frames, and GlowingPuppetBossListener clears the lock when a
 * one-shot sequence ends. A blue effect image's alpha pulses every frame while alive; player and
 * stage must be set before update, die or a hit runs.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class GlowingPuppetBoss extends EnemyBase {
	private float shootTimer;
	/**
	 * Shots fired since the last dash was scheduled; the third shot schedules one and resets this.
	 */
	private float shotCount;
	/**
	 * Player hits counted toward a dash; the second hit schedules one and resets it, and so does
	 * the end of every dash.
	 */
	private float hitsTaken;
	/**
	 * Reaching zero starts dashTimer, so a dash begins this long after being scheduled.
	 */
	private float dashDelayTimer;
	/**
	 * While positive the boss dashes and the approach walk in update is skipped.
	 */
	private float dashTimer;
	private float effectTimer;

	// update glow effect
	private boolean glowRising;
	private com.badlogic.gdx.scenes.scene2d.ui.Image glowEffect;
	private float glowAlpha = 1.0f;

	/**
	 * Protected so the listener in this package can clear it; while true, playAnimation calls are
	 * ignored.
	 */
	protected boolean animationLocked; // animation is lock cannot change

	private float recoverTimer;
	/**
	 * The approach walk keeps resetting this to 0.25, so it only runs down once the player is near
	 * or the boss is recovering or dashing.
	 */
	private float decisionTimer = 0.25f;
	private float homeX;
	private float homeY;
	/**
	 * Dashes move at 1.75 times this, 245.
	 */
	protected float moveSpeed = 140;
	/**
	 * -1 matches no code, so the first setAnimation call always plays.
	 */
	protected int currentAnimation = -1;// current animation player with in the
										// object
	protected int[] walkFrames = new int[] { 2, 2, 3, 3 };
	protected int[] hurtFrames = new int[] { 6, 7, 8, 9, 10, 11 };
	protected int[] attackFrames = new int[] { 4, 4, 5, 5 };

	protected int[] idleFrames = new int[] { 0, 0, 1, 1 };
	protected int[] chargeFrames = new int[] { 4, 4, 5, 5 };
	protected int idleFrame = 0;
	protected int fallFrame = 5;
	protected int standFrame = 0;

	protected AnimatedSprite sprite;
	protected boolean facingLeft;

	public GlowingPuppetBoss() {
		// maxSpeed is set equal to the starting health because getHealthRatio divides by it, so a
		// fresh boss reports 1.0.
		this.maxSpeed = 330;
		this.health = 330;
		this.damageScale = 1.0f;
		this.maxRange = 125.0f;

		this.armor = 3.0f;
		this.defense = 1.0f;
		powerLevel = 25;

		// inite sprites
		glowEffect = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.getRegion("effect_damage_blue"));
		// Registered through the inherited setter; update sets its alpha every frame.
		setEffectImage(glowEffect);

		sprite = new AnimatedSprite(Assets.getRegion("emPuppet1"), 250, 250);
		setSize(40, 120);
		setSprite(sprite);
		sprite.setFrameRate(12);

		// add animation listener
		sprite.setListener(new GlowingPuppetBossListener(this));
		// Floats without gravity; die turns it back on so the death launch falls.
		noGravity = true;
	}

	/**
	 * Only horizontal distance counts, inclusive at both ends: with maxRange 125 a player 125 to
	 * either side is near and one 126 away is not, whatever the height.
	 */
	private boolean isPlayerNear() {
		float deltaX = player.getX() - getX();
		return deltaX <= maxRange && deltaX >= -maxRange;
	}

	/**
	 * With maxSpeed equal to the starting 330, 165 health gives 0.5.
	 */
	private float getHealthRatio() {
		return health / maxSpeed;
	}

	/**
	 * Moves glowAlpha by dt*speed toward the current limit, clamps any overshoot and reverses
	 * there. With speed 1 and limits 0.05 and 1, one fade takes 0.95 s, so a full pulse lasts
	 * about 1.9 s.
	 */
	private float pulseGlow(float dt, float maxLimit, float minLimit, int speed) {
		if (glowRising) {
			glowAlpha += (dt * speed);
			if (glowAlpha > maxLimit) {
				glowAlpha = maxLimit;
				glowRising = false;
			}
		} else {
			glowAlpha -= (dt * speed);
			if (glowAlpha < minLimit) {
				glowAlpha = minLimit;
				glowRising = true;
			}
		}
		return glowAlpha;
	}

	/**
	 * Moves the boss to x 1000 when facingLeft is set and to x 2200 otherwise.
	 */
	@Override
	public void onHitWall() {
		if (facingLeft) {
			setX(1000);
		} else {
			setX(2200);
		}
	}

	/**
	 * Fills the inherited fields that update passes to stage.spawnAttack and records the current
	 * position, so the attack appears where the boss stood at wind-up even if it moves during the
	 * next 0.15 s. Animation 10 goes through playAnimation, so a locked sequence is not replaced.
	 */
	public void prepareAttack() {
		scaleY = 15;
		knockbackX = 500;
		bounce = 0.25f;
		knockbackY = 30;
		pushBack = 0;
		stunOnHit = true;
		homeX = getX();
		homeY = getY();
		projectileName = "";
		effectName = "eatk_atk";

		playAnimation(10);
		shootTimer = 0.15f;
	}

	@Override
	protected void die() {
		// Animation 6 is forced past any lock. The body is thrown with x velocity 1000, negative
		// when facingLeft is set, and y velocity 750.
		super.die();
		setAnimation(6, true);
		stage.hideHealthBar();

		if (facingLeft) {
			setVelocityX(-1000);
		} else {
			setVelocityX(1000);
		}
		setVelocityY(750);

		noGravity = false;
	}

	public void turnTowardPlayer() {
		// Only acts when the player's y minus the boss bottom is below verticalRange. A player to
		// the right within detectRange sets facingLeft, one to the left clears it, and equal x
		// changes nothing.
		if (player.getY() - getBottom() < verticalRange) {
			float range = player.getX() - getX();
			if (player.getX() > getX() && range < detectRange && range > 0) {
				facingLeft = true;
				setScaleX(-1);
			} else if (player.getX() < getX() && range > -detectRange && range < 0) {
				facingLeft = false;
				setScaleX(1);
			}

		}
	}

	/**
	 * Hits use this for knockback, with the sign set by facingLeft.
	 */
	public void walk(int value) {
		if (facingLeft) {
			setVelocityX(-value);
		} else {
			setVelocityX(value);

		}
	}

	/** set frame animations by number */
	protected void setAnimation(int animation, boolean replace) {
		// A code that is already playing is not restarted, so looping sequences survive per-frame
		// calls. A locked sequence (3 or 10) stays unless replace is true; with replace the lock
		// clears before the switch, so even an unknown code unlocks. Codes 3 and 10 play once and
		// lock, 0 and 1 loop, 6 plays once unlocked, and 2, 4 and 5 show one frame. Any other code
		// restores the previous code and leaves the sprite alone.
		if (currentAnimation != animation) {
			// animation is lock cant not change
			if (animationLocked == true) {
				if (replace == false) {
					return;// skip
				}
				animationLocked = false;
			}

			// now play animation
			int oldAnimation = currentAnimation;
			currentAnimation = animation;
			switch (currentAnimation) {
			case 0:
				sprite.playFrames(idleFrames, true);
				break;
			case 1:
				sprite.playFrames(walkFrames, true);
				break;
			case 2:
				sprite.setFrame(idleFrame);
				break;
			case 3:
				sprite.playFrames(attackFrames, false);
				animationLocked = true;
				break;
			case 4:
				sprite.setFrame(standFrame);
				break;
			case 5:
				sprite.setFrame(fallFrame);
				break;
			case 6:
				sprite.playFrames(chargeFrames, false);
				break;

			case 10:
				sprite.playFrames(hurtFrames, false);
				animationLocked = true;
				break;

			default:
				currentAnimation = oldAnimation;
				break;
			}
		}
	}

	@Override
	public void onPlayerHit(AttackInfo atk) {
		super.onPlayerHit(atk);

		// health is read after the inherited handler runs; zero or less goes to die.
		if (health > 0) {

			// Recovery blocks the approach walk: 1 s with 1.75 s hurt for a strong hit, 0.75 s
			// with 0.1 s hurt otherwise.
			if (atk.isStrong()) {
				recoverTimer = 1.0f;
				hurtTimer = 1.75f;
			} else {
				recoverTimer = 0.75f;
				hurtTimer = 0.1f;
			}

			// Cancels a pending shot, so a hit interrupts the wind-up.
			shootTimer = 0;
			effectTimer = 3.0f;
			hitsTaken++;
			// Integer half of the knockback, so 501 gives 250.
			walk(atk.getKnockback() / 2);

			if (isInvincible() == false) {
				playAnimation(3);
			}

			// The first hit leaves hitsTaken at 1; the second makes it 2, which schedules a dash
			// 0.1 s later and resets the count.
			if (hitsTaken > 1) {
				dashDelayTimer = 0.1f;
				hitsTaken = 0;
			}
		} else {
			die();
		}

	}

	public void setEffectSpawner(AttackSpawner effectSpawner) {
		// stage both spawns attacks and shows the health bar, so it must be set before update, die
		// or any hit.
		this.stage = effectSpawner;
	}

	// being attack by a projectile
	@Override
	public void onProjectileHit(Collision atkHit) {
		super.onProjectileHit(atkHit);
		// Projectile hits recover faster, use the full knockback and do not count toward the hit
		// dash.
		if (health > 0) {
			recoverTimer = 0.2f;
			hurtTimer = 0.1f;
			shootTimer = 0;
			effectTimer = 3.0f;
			walk(atkHit.getKnockback());
			if (isInvincible() == false) {
				playAnimation(3);
			}
		} else {
			die();
		}
	}

	public void setPlayer(Player player) {
		// isPlayerNear reads player on every update, so this must run first.
		this.player = player;
	}

	/** play a defined animation */
	protected void playAnimation(int animation) {
		setAnimation(animation, false);
	}

	// attack player
	@Override
	public void attackPlayer(Player player) {

	}

	@Override
	public void onContact(Entity entity) {
		// Forwards to the inherited no-argument handler; which entity touched is ignored.
		onContact();
	}

	@Override
	public void update(float dt) {

		// Behavior stops once dead, but super.update below is still called every frame.
		if (dead == false) {
			if (isPlayerNear() == false) {

				// With facingLeft set the approach velocity is positive, the opposite sign from
				// walk and the dash.
				if (recoverTimer <= 0 && dashTimer <= 0) {
					playAnimation(1);
					// Holds the attack decision back while approaching.
					decisionTimer = 0.25f;
					if (facingLeft) {
						setScaleX(-1);
						setVelocityX(moveSpeed);
					} else {
						setScaleX(1);
						setVelocityX(-moveSpeed);
					}

					// Sets y velocity to -20 on every approaching frame spent airborne.
					if (isInAir()) {
						setVelocityY(-20);
					}

				}
			} else {

				// have enter player filed
				if (isInvincible() == false) {
					// These lose to a locked attack or hurt sequence.
					playAnimation(0);
				} else {
					playAnimation(4);
				}
			}
			// ================== simulate decision time start ==========================

			if (decisionTimer > 0) {
				decisionTimer -= dt;
				// On expiry a new delay of 0.5 to 2.5 s, plus any pending shootTimer, is drawn: a
				// random 0.4 right after a wind-up gives 0.8 + 0.5 + 0.15 = 1.45 s.
				if (decisionTimer <= 0) {

					// Winds up only if the player is near, the boss is not invincible and no shot
					// is pending.
					if (isPlayerNear() && isInvincible() == false) {
						if (shootTimer <= 0) {
							prepareAttack();
						}
					}

					// set a random thinkTime
					decisionTimer = (float) (Math.random() * 2 + 0.5f + shootTimer);

				}
			}

			// ================== simulate decision end ===============================

			// ==================== process shooting ===============================

			if (shootTimer > 0) {
				shootTimer -= dt;
				// The third shot (shotCount 3 > 2) schedules a dash 0.75 s later and restarts the
				// count.
				if (shootTimer <= 0) {
					Assets.soundManager.play(effectName);
					stage.spawnAttack(facingLeft, homeX, homeY, projectileName, scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
					shotCount++;
					if (shotCount > 2) {
						dashDelayTimer = 0.75f;
						shotCount = 0;
					}
				}
			}

			// ================= process a dash delay
			if (dashDelayTimer > 0) {
				dashDelayTimer -= dt;
				if (dashDelayTimer <= 0) {
					dashTimer = 0.5f;
				}
			}

			// ==================== process a dash ==============================
			if (dashTimer > 0) {
				dashTimer -= dt;
				// Forced past any lock each frame; not restarted because code 5 is already current
				// after the first frame.
				setAnimation(5, true);
				if (facingLeft) {
					setScaleX(-1);
					setVelocityX(-moveSpeed * 1.75f);
				} else {
					setScaleX(1);
					setVelocityX(moveSpeed * 1.75f);
				}

				setVelocityY(60);
				// On the last dash frame the boss idles, stops vertically, recovers for 1.5 s
				// without walking and forgets earlier hits.
				if (dashTimer <= 0) {
					playAnimation(0);
					setVelocityY(0);
					recoverTimer = 1.5f;
					hitsTaken = 0;
				}
			}
			// ================== process effect===============================

			if (effectTimer > 0) {
				effectTimer -= dt;
				// Redrawn every frame so the bar follows the boss, 40 above its top.
				stage.showHealthBar(getHealthRatio(), getX(), getTop() + 40);
				if (effectTimer <= 0) {
					stage.hideHealthBar();
				}
			}

			// ================== process recover timer ===============================

			if (recoverTimer > 0) {
				recoverTimer -= dt;
			}

			// ================== process hurt timer ===============================
			if (hurtTimer > 0) {
				// hurtTimer and invincibleTimer are inherited, but this class counts them down.
				hurtTimer -= dt;
			}

			// ================== process invincible timer ===============================
			if (invincibleTimer > 0) {
				invincibleTimer -= dt;
			}

			// update pulse color effect
			glowEffect.setColor(1, 1, 1, pulseGlow(dt, 1.0f, 0.05f, 1));
		}
		super.update(dt);
	}
}
