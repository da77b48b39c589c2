/*
 * Drives a melee snake enemy through a per-frame timer loop. update picks a movement state from
 * the player's horizontal distance and counts down a decision timer that calls prepareAttack.
 * prepareAttack stores the attack in shared fields, and update fires it through the stage once
 * attackDelay expires. The hit handlers cancel any pending attack and show a health bar for three
 * seconds. Every animation change goes through changeState, whose stunned flag blocks non-forced
 * changes until RedSnakeAnimationListener reports the one-shot animation finished. setTarget and
 * setAttackSpawner must be called before update, because player and stage are dereferenced there.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class RedSnakeEnemy extends EnemyBase {
	
	protected boolean facingLeft;
	/**
	 * Animation lock set by states 3, 10 and 11; while it is true only a forced changeState goes
	 * through, and the listener clears it in onComplete.
	 */
	protected boolean stunned;
	protected float dashSpeed = 250;
	
	protected AnimatedSprite sprite;
	/**
	 * Starts at -1, which matches no case, so the first request always plays. Ids used: 0 stand, 1
	 * walk, 2 airborne frame, 3 hurt, 4 invincible frame, 5 dead, 10 attack, 11 special.
	 */
	protected int state = -1;
	protected int[] walkFrames = {6,7,8,9,10,11};
	protected int[] attackFrames= {2,3,4};
	protected int[] specialFrames = {12,13,14,15,16,17};
	protected int[] idleFrames = {5};
	protected int[] standFrames = {0,0,1,1};
	protected int[] deadFrames = {5};

	protected int hitFrame = 0;
	protected int fallFrame = 0;
	
	/**
	 * Captured in prepareAttack and read when the delayed attack spawns, so the hit appears where
	 * the snake stood at wind-up.
	 */
	private float spawnX,spawnY;
	private float attackDelay;
	/**
	 * Seconds until the next attack decision; walking holds it at 0.25, so the first decision
	 * comes about a quarter second after the snake stops walking.
	 */
	private float thinkTimer= 0.25f;
	private float stunTimer;
	private float telegraphTimer;

	public RedSnakeEnemy() {
		
		this.maxSpeed = 60;
		this.health = 60;
		this.damageScale = 1;
		this.maxRange = 100;
		this.armor = 2;
		this.defense = 2;
		powerLevel = 5;
		
		
		sprite = new AnimatedSprite(Assets.getRegion("emSnakeRed"), 150, 150);
		setSize(60, 60);
		setSprite(sprite);
		sprite.setFrameRate(6);
		sprite.setListener(new RedSnakeAnimationListener(this));
	}
	
	/**
	 * Checks horizontal distance only, inclusive at both ends: with maxRange 100, a player 100
	 * units left counts as near and one 101 units left does not. Height is ignored.
	 */
	private boolean isPlayerNearby() {
		float deltaX = player.getX() - getX(); 
		return (deltaX <= maxRange && deltaX >= -maxRange);
		
		
	}
	
	/**
	 * Moves the snake to one of two fixed x positions, chosen by facingLeft.
	 */
	@Override public void onHitWall() {
		if (this.facingLeft) {
			setX(1000);
		} else {
			setX(2200);
		}
	}
	
	/**
	 * Picks one of two equally likely variants: a roll of 50 or more gives state 10 with scaleY 15
	 * after 0.15 s, otherwise state 11 with scaleY 20 after 0.2 s. attackDelay is set even when
	 * the lock refuses the state request, so the attack still fires.
	 */
	public void prepareAttack() {
		if ((float)Math.random()*100 >= 50) {
			scaleY = 15;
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
		} else {
			scaleY = 20;
			knockbackX = 500;
			bounce = 0.25f;
			knockbackY = 30;
			pushBack = 0;
			stunOnHit = true;
			spawnX = getX();
			spawnY = getY();
			projectileName = "";
			effectName = "eatk_atk";
			requestState(11);
			attackDelay = 0.2f;
		}
	}
	
	/**
	 * Forces state 5 so the death animation replaces even a locked attack, hides the health bar,
	 * and sets an upward velocity of 750 plus 1000 toward the facing side.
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
	 * Acts only when the player is less than verticalRange above the snake's bottom. A player to
	 * the right within detectRange sets facingLeft with setFacing(-1); a player to the left within
	 * range clears it with setFacing(1).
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
	 * A repeat of the current state does nothing, so update can request a state every frame
	 * without restarting its animation. An unknown id restores the previous state.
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
			state  = s;
			
			switch(state) {
			case 0: sprite.playFrames(standFrames, true); break;
			case 1: sprite.playFrames(walkFrames, true); break;
			case 2: sprite.showFrame(hitFrame); break;
			case 3: sprite.playFrames(idleFrames,false); stunned = true; break;
			case 4: sprite.showFrame(fallFrame); break;
			case 5: sprite.playFrames(deadFrames, false); break;
			case 10: sprite.playFrames(attackFrames, false); stunned = true; break;
			case 11: sprite.playFrames(specialFrames, false); stunned = true; break;
			default:
				state = previousState;
			}
		}
	}
	
	/**
	 * super.onPlayerHit runs first, so health already reflects this hit when it is checked. A
	 * strong hit stuns for 1 s, a weak one for 0.75 s.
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
			// Zeroing attackDelay cancels a wound-up attack before it spawns.
			attackDelay = 0;
			telegraphTimer = 3f;
			// Pushes the snake along its facing direction by the hit's knockback.
			moveForward(info.getKnockback());
			// Requested without force, so a running attack animation keeps playing and the hurt
			// state is skipped.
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
			// With the player out of range and the stun expired, a grounded snake walks at
			// dashSpeed and an airborne one shows the state 2 frame.
			if (!isPlayerNearby()) {
				if (stunTimer <= 0) {
					if (!isInAir()) {
						requestState(1);
						thinkTimer = 0.25f;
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
				// In range, the snake stands, or shows the state 4 frame while invincible.
				if (!isInvincible()) {
					requestState(0);
				} else {
					requestState(4);
				}
				
			}
			
			if (thinkTimer > 0) {
				thinkTimer -= delta;
				if (thinkTimer <= 0) {
					if (isPlayerNearby() && !isInvincible() && attackDelay <= 0) {
						prepareAttack();
						
					}
				// Reschedules 0.5 to 2.5 s out, plus any pending attackDelay. Right after a roll
				// this gives 0.65 to 2.65 s, or 0.7 to 2.7 s for the special, so a new decision
				// cannot come before the current attack fires.
				thinkTimer = (float) (0.5f + Math.random()*2 + attackDelay);	
				}
				
			}
			
			
			if (attackDelay > 0) {
				attackDelay -= delta;
				// Fires once, when the countdown crosses zero, using the sound, position and
				// knockback that prepareAttack stored.
				if (attackDelay <= 0) {
					
					Assets.soundManager.play(effectName);
					stage.spawnAttack(facingLeft, spawnX, spawnY, projectileName,
							scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit,hitCount, pushBack);
				}
			}
						
			if (telegraphTimer > 0) {
				telegraphTimer -= delta;
				// Refreshed every frame, so the bar follows the snake 20 units above its top until
				// the three seconds run out.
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
		// Called whether or not the snake is dead; death only skips the logic above.
		super.update(delta);
	}
	
	/**
	 * Divides health by maxSpeed, which the constructor sets to the starting health of 60, so a
	 * snake at full health gives 1.
	 */
	private float getHealthRatio() {
		return health/maxSpeed;
	}
}
