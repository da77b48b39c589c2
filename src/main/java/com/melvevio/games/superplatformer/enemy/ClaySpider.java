/*
 * A ground enemy that walks while the player is horizontally out of range and idles while the
 * player is in range. On a timer it arms a bomb that hops, detonates and kills the spider. update
 * chooses walk or idle, then runs the turn timer, the bomb fuse, the health-bar display and the
 * stun, hurt and invincibility timers, then calls the base update. A hit cancels a pending bomb
 * and shows the health bar for 3 seconds. setTarget must be called before update, because the
 * range check reads player.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.platformer.Entity;

public class ClaySpider extends EnemyBase {

	protected boolean facingLeft;

	/**
	 * Set while a one-shot animation (state 2 or 10) plays; non-forced requests are dropped until
	 * ClaySpiderListener or a forced change clears it.
	 */
	protected boolean busy;
	protected float speed = 300;

	/**
	 * Starts at -1, which matches no state, so the first request always plays.
	 */
	protected int animState = -1;

	protected int[] walkFrames = new int[] { 0 };
	protected int[] deathFrames = new int[] { 0, 0, 1, 1, 0, 0, 1, 1, 0, 1, 0,
			1, 0, 1, 1, 1, 1, 2 };
	protected int[] attackFrames = new int[] { 1, 1, 1, 1 };
	protected int[] idleFrames = new int[] { 0, 0, 0, 0 };
	protected int[] spawnFrames = new int[] { 0, 0, 1, 1, 2 };
	protected int throwFrame = 2;
	protected int idleFrame = 0;

	protected AnimatedSprite sprite;

	private float stunTimer;
	/**
	 * Position saved when the bomb is armed, so the blast lands there even after the spider moves
	 * or hops.
	 */
	private float bombX;
	private float bombY;
	private float bombTimer;
	/**
	 * Seconds the health bar stays visible after a hit.
	 */
	private float dropTimer;

	/**
	 * Counts down only while the walk branch is not resetting it, so the first bomb check comes
	 * 0.25 s after spawn if the player starts in range.
	 */
	private float turnTimer = 0.25f;

	public ClaySpider() {
		maxSpeed = 5;

		health = 5;
		this.damageScale = 1;
		maxRange = 120;
		armor =0;
		defense =0;
		this.powerLevel = 1;

		
		sprite = new AnimatedSprite(Assets.getRegion("emClaySpider"), 50, 50);
		
		setSize(50, 50);

		this.setSprite(sprite);
		sprite.setFrameRate(8);
		sprite.setListener(new ClaySpiderListener(this));

	}

	/**
	 * Checks horizontal distance only, ends included: with maxRange 120, a gap of -120 is in range
	 * and -121 is not.
	 */
	private boolean isPlayerInRange() {
		float gap = player.getX() - this.getX();
		if ( gap <= maxRange && gap >= -maxRange)
			return true;
		else
			return false;
	}

	/**
	 * Fill ratio for the health bar; at spawn, health 5 over maxSpeed 5 gives 1.
	 */
	private float speedRatio(){
		return health/maxSpeed;
	}
	
	@Override
	public void onHitWall() {
		if (facingLeft)
			setX(1000);
		else
			setX(2200);
	}

	/**
	 * Loads the attack fields that update passes to spawnAttack when the fuse ends, then starts a
	 * 1.5 s fuse; the fuse starts even if the state request is dropped by the busy lock.
	 */
	public void prepareBombAttack() {
		scaleY = 20;
		knockbackX = 0;
		bounce = 0.25f;
		knockbackY = 50;
		pushBack = 0;
		stunOnHit = true;
		bombX = getX();
		bombY = getY();
		projectileName = "";
		effectName = "eatk_bomb";
		hitCount = 2;

		requestState(10);

		bombTimer = 1.5f;

	}

	@Override
	protected void die() {
		super.die();
		Assets.soundManager.play("eatk_bomb");
		// This blast uses the current position and hitCount 3; a detonation calls die() after its
		// own spawnAttack, so it produces two attacks.
		stage.spawnAttack(facingLeft, getX(), getY(), "",1,scaleX,0, knockbackY, 0.1f, stunOnHit, 3,pushBack); // bomb explode
		dropTimer = 0;
		stage.hideHealthBar();
		setState(4, true);
	}

	public void turnTowardPlayer() {
		if (player.getY() - this.getBottom() < verticalRange) {
			float gap = player.getX() - this.getX();
			// Needs the vertical gap under verticalRange and the horizontal gap inside
			// detectRange; a gap of exactly 0 leaves facing unchanged.
			if (player.getX() > this.getX() && gap < detectRange && gap > 0) {
				facingLeft = true;
				setFacing(-1);
			} else if (player.getX() < this.getX() && gap > -detectRange
					&& gap < 0) {
				facingLeft = false;
				setFacing(1);
			}
		}
	}

	public void moveForward(int speed) {
		if (facingLeft)
			setVelocityX(-speed);
		else
			setVelocityX(speed);
	}

	// state ids pick the frame set below; unknown ids keep the previous state
	protected void setState(int state, boolean isForced) {
		// Requesting the current state does nothing, even when forced, so a playing animation is
		// never restarted.
		if (animState != state) {
			if (busy) {
				if (!isForced)
					return;

				busy = false;
			}

			int oldState = animState;
			animState = state;
			switch (animState) {

			case 1:
				sprite.play(walkFrames, true);
				break;
			case 0:
				sprite.play(idleFrames, true);
				break;
			case 2:
				sprite.play(attackFrames, false);
				busy = true;
				break;
			case 10:
				sprite.play(deathFrames, false);
				busy = true;
				break;
			case 3:
				sprite.setFrame(idleFrame);
				break;
			case 4:
				sprite.setFrame(throwFrame);
				break;	
			default:
				animState = oldState;
				break;
			}
		}
	}

	@Override
	public void onPlayerHit(AttackInfo attackInfo) {
		super.onPlayerHit(attackInfo);
		
		// health is read after the base handler runs, so a hit that leaves it at 0 or below calls
		// die() instead.
		if (health > 0) {
			if (attackInfo.isStrong()){
				this.stunTimer = 1;
				this.hurtTimer = 1.75f;
			}else{
				this.stunTimer = 0.75f;
				this.hurtTimer = 0.1f;
			}
			// Cancels an armed bomb and shows the health bar for 3 seconds.
			bombTimer = 0;
			dropTimer = 3;
			this.moveForward(attackInfo.getKnockback());

			if (isInvincible() == false) {
				requestState(2);
			}
		} else
			die();
	}

	@Override
	public void attackPlayer(Player player) {
		
	}

	public void setAttackSpawner(AttackSpawner spawner) {
		this.stage = spawner;
	}

	@Override
	public void onProjectileHit(Collision shot) {
		super.onProjectileHit(shot);

		if (health > 0) {
			// Projectile hits use a fixed 0.2 s stun, whatever their strength.
			this.stunTimer = 0.2f;
			this.hurtTimer = 0.1f;
			bombTimer = 0;
			dropTimer = 3;
			this.moveForward(shot.getKnockback());

			if (isInvincible() == false) {
				requestState(2);
			}
		} else
			die();
	}

	public void setTarget(Player player) {
		this.player = player;
	}

	@Override
	public void onContact(Entity world) {
		onContact();
	}

	protected void requestState(int state) {
		setState(state, false);
	}

	@Override
	public void update(float delta) {
		if (!dead) {

			if (isPlayerInRange() == false) {
				// walk patrol
				if (stunTimer <= 0) {
					// Walking resets turnTimer to 0.75 every frame, so the bomb countdown advances
					// only while the player is in range or the spider is stunned.
					requestState(1);
					turnTimer = 0.75f;
					if (facingLeft) {
						this.setFacing(-1);
						setVelocityX(speed);
					} else {
						this.setFacing(1);
						setVelocityX(-speed);
					}
				}
			} else {

				if (isInvincible() == false) {
					requestState(0);
				}else {
					requestState(3);					
				}
				
			}
			if (turnTimer > 0) {
				turnTimer -= delta;
				if (turnTimer <= 0) {
					if (isPlayerInRange() && isInvincible()==false && bombTimer <=0) {
						prepareBombAttack();
					}

					// Next check in 5 to 10 s plus any fuse still burning: a random 0.4 with a
					// fresh 1.5 s fuse gives 2+5+1.5 = 8.5 s.
					turnTimer = (float)(Math.random()*5+5+bombTimer);
				}
			}

			if (bombTimer > 0) {
				bombTimer -= delta;
				// During the last 0.25 s before detonation, a spider on the ground hops with a
				// vertical velocity of 550.
				if (bombTimer < 0.25f && !isInAir()) {
					setVelocityY(550);
				}
				if (bombTimer <= 0) {
					Assets.soundManager.play(effectName);
					stage.spawnAttack(facingLeft, bombX, bombY, projectileName,scaleY,scaleX,knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
					stage.shakeScreen();
					die();
				}

			}

			if (dropTimer > 0) {
				dropTimer -= delta;
				stage.showHealthBar(speedRatio(), getX(), getTop()+20);
				if (dropTimer <= 0) {
					stage.hideHealthBar();
				}

			}
			
			
			
			if (stunTimer > 0)
				stunTimer -= delta;
			if (hurtTimer > 0)
				hurtTimer -= delta;
			
			if (invincibleTimer>0)
				invincibleTimer-=delta;
		}
		// Runs every frame, dead or alive.
		super.update(delta);
	}

}
