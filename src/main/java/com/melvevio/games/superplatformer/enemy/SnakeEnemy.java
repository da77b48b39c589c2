/*
 * Drives a basic melee snake with a per-frame timer loop. update chooses walk, stand or airborne
 * states from the player's horizontal distance and counts down decisionTimer, which calls
 * prepareAttack. prepareAttack stores one attack in shared fields that update spawns through the
 * stage after attackDelay. Hits cancel any pending attack, knock the snake back and show its
 * health bar for three seconds. changeState is the only path to the sprite, and animationLocked,
 * cleared by SnakeAnimationListener, holds attack and hurt animations until they finish. player
 * and stage must be set through setTarget and setAttackSpawner before update runs.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class SnakeEnemy extends EnemyBase {
	
	protected boolean facingLeft;
	/**
	 * True during the hurt and attack animations; blocks every non-forced changeState until the
	 * listener's onComplete clears it.
	 */
	protected boolean animationLocked;
	protected float dashSpeed = 150;
	
	protected AnimatedSprite sprite;
	/**
	 * -1 matches no case, so the first requested state always plays. Ids used: 0 stand, 1 walk, 2
	 * airborne, 3 hurt, 4 invincible, 5 dead, 10 attack.
	 */
	protected int state = -1;
	protected int[] walkFrames = {6,7,8,9,10,11};
	protected int[] attackFrames= {2,3,4};
	protected int[] idleFrames = {5};
	protected int[] standFrames = {0,0,1,1};
	protected int[] deadFrames = {5};

	protected int hitFrame = 0;
	protected int fallFrame = 0;
	
	/**
	 * Snapshot of the position at wind-up, used when the attack spawns 0.15 s later.
	 */
	private float spawnX,spawnY;
	private float attackDelay;
	private float decisionTimer= 0.25f;
	private float stunTimer;
	private float telegraphTimer;
	

	public SnakeEnemy() {
		
		this.maxSpeed = 30;
		this.health = 30;
		this.damageScale = 1;
		this.maxRange = 100;
		this.armor = 0;
		this.defense = 0;
		powerLevel = 5;
		
		
		sprite = new AnimatedSprite(Assets.getRegion("emSnake"), 150, 150);
		setSize(60, 60);
		setSprite(sprite);
		sprite.setFrameRate(6);
		sprite.setListener(new SnakeAnimationListener(this));
	}
	
	/**
	 * Compares horizontal distance only, inclusive: with maxRange 100, a distance of exactly 100
	 * either way counts as nearby.
	 */
	private boolean isPlayerNearby() {
		float deltaX = player.getX() - getX(); 
		return (deltaX <= maxRange && deltaX >= -maxRange);
		
		
	}
	
	/**
	 * Sets x to one of two fixed positions depending on facingLeft.
	 */
	@Override public void onHitWall() {
		if (this.facingLeft) {
			setX(1000);
		} else {
			setX(2200);
		}
	}
	
	/**
	 * Has a single attack variant: a scaleY 10 hit with knockback 500 that spawns 0.15 s after
	 * wind-up. attackDelay is set even if the lock refuses state 10.
	 */
	public void prepareAttack() {
		scaleY = 10;
		knockbackX = 500;
		bounce = 0.25f;
		knockbackY = 30;
		pushBack = 0;
		stunOnHit = true;
		spawnX = getX();
		spawnY = getY();
		projectileName = "";
		effectName = "eatk_atk";
		requestState(10);
		attackDelay = 0.15f;
	}
	
	/**
	 * Forcing state 5 breaks any animation lock so the death animation always plays, then launches
	 * the snake with 750 upward and 1000 toward its facing side.
	 */
	@Override protected void die() {
		super.die();
		changeState(5, true);
		stage.hideHealthBar();
		if (facingLeft) {
			setVelocityX(-1000);
		} else {
			setVelocityX(1000);
		}
		setVelocityY(750);									
	}
	
	/**
	 * Only reacts while the player is less than verticalRange above the snake's bottom. A player
	 * to the right within detectRange sets facingLeft with setFacing(-1); a player to the left
	 * clears it.
	 */
	public void turnTowardPlayer() {
		float alertY = player.getY() - getBottom();
		
		if (alertY < verticalRange) {
		float alertX = player.getX() - getX();
		if (player.getX() > getX() && alertX < detectRange && alertX> 0 ) {
			facingLeft = true;
			setFacing(-1);
		}
		else if (player.getX() < getX() && alertX > -detectRange && alertX < 0) {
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
	 * Ignores a request for the current state, so repeated per-frame requests do not restart
	 * animations. Unknown ids fall back to the previous state.
	 */
	protected void changeState(int s, boolean force) {
		if (state != s) {
			if (animationLocked) {
				if (force) {
					animationLocked = false;
				} else {
					return;
				}
			}
			int previousState = state;
			state  = s;
			
			switch(state) {
			case 0: sprite.playFrames(standFrames, true); break;
			case 1: sprite.playFrames(walkFrames, true); break;
			case 2: sprite.showFrame(hitFrame); break;
			case 3: sprite.playFrames(idleFrames,false); animationLocked = true; break;
			case 4: sprite.showFrame(fallFrame); break;
			case 5: sprite.playFrames(deadFrames, false); break;
			case 10: sprite.playFrames(attackFrames, false); animationLocked = true; break;
			default:
				state = previousState;
			}
		}
	}
	
	/**
	 * Health is checked after super.onPlayerHit has applied the hit. Strong hits stun for 1 s with
	 * a 1.75 s hurtTimer; weak ones stun for 0.75 s.
	 */
	@Override public void onPlayerHit(AttackInfo info) {
		super.onPlayerHit(info);
		if (health > 0) {
			if (info.isStrong()) {
				stunTimer = 1;
				hurtTimer = 1.75f;
			} else {
				stunTimer = 0.75f;	
				hurtTimer = 0.1f;
			}
			// Clearing attackDelay drops an attack that was wound up but not yet spawned.
			attackDelay = 0;
			telegraphTimer = 3f;
			moveForward(info.getKnockback());
			// Not forced, so an attack already animating is not interrupted by the hurt state.
			if (!isInvincible()) {
				requestState(3);
			}
		} else {
			die();
		}
		
	}
	
	public  void setAttackSpawner(AttackSpawner as) {
		this.stage = as;
	}
	
	@Override public void onProjectileHit(Collision c) {
		super.onProjectileHit(c);
		if (health > 0) {
			stunTimer = 0.2f;	
			hurtTimer = 0.1f;
			attackDelay = 0;
			telegraphTimer = 3f;
			moveForward(c.getKnockback());
			if (!isInvincible()) {
				requestState(3);
			}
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
	
	@Override public void attackPlayer(Player player) {
		
	}
	
	@Override public void onContact(Entity params) {
		onContact();
	}
	
	@Override public void update(float delta) {
		
		
		if (!dead) {
			// Out of range and no longer stunned: a grounded snake walks at dashSpeed, held at
			// decisionTimer 0.25, and an airborne one shows state 2.
			if (!isPlayerNearby()) {
				if (stunTimer <= 0) {
					if (!isInAir()) {
						requestState(1);
						decisionTimer = 0.25f;
						if (facingLeft) {
							setFacing(-1);
							setVelocityX(dashSpeed);
							
						} else {
							setFacing(1);
							setVelocityX(-dashSpeed);
						}
					}
					else {
						requestState(2);
					}
				}

			}
			else {
				// Within range the snake stands, or shows the state 4 frame while invincible.
				if (!isInvincible()) {
					requestState(0);
				} else {
					requestState(4);
				}
				
			}
			
			if (decisionTimer > 0) {
				decisionTimer -= delta;
				if (decisionTimer <= 0) {
					if (isPlayerNearby() && !isInvincible() && attackDelay <= 0) {
						prepareAttack();
						
					}
				// Next decision comes 1 to 3 s out plus any pending attackDelay; after an attack
				// roll that is 1.15 to 3.15 s.
				decisionTimer = (float) (1 + Math.random()*2 + attackDelay);	
				}
				
			}
			
			
			if (attackDelay > 0) {
				attackDelay -= delta;
				// Spawns exactly once as the countdown crosses zero, with the fields set by
				// prepareAttack.
				if (attackDelay <= 0) {
					
					Assets.soundManager.play(effectName);
					stage.spawnAttack(facingLeft, spawnX, spawnY, projectileName,
							scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit,hitCount, pushBack);
				}
			}
						
			if (telegraphTimer > 0) {
				telegraphTimer -= delta;
				// Redrawn each frame at the snake's current position for three seconds after a
				// hit, then hidden.
				stage.showHealthBar(getHealthRatio(), getX(), getTop() + 20);
				if (telegraphTimer <= 0) {
					stage.hideHealthBar();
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
		// Runs even after death; only the snake's own logic is skipped.
		super.update(delta);
	}
	
	/**
	 * Divides health by maxSpeed, which the constructor sets to the starting health of 30, giving
	 * 1 at full health.
	 */
	private float getHealthRatio() {
		return health/maxSpeed;
	}
}
