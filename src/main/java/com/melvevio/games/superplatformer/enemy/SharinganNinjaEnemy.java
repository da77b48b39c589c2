/*
 * Runs a ninja enemy that walks until the player is within 150 units horizontally, then idles and,
 * after a random 0.5 to 2.5 second wait, prepares a shot the AttackSpawner spawns 0.15 seconds
 * later. A hit cancels any pending shot, stuns it, pushes it by the hit's knockback, plays a
 * locked hurt clip, shows its health bar for three seconds and, 0.55 seconds later, teleports it
 * to the x mirrored about 1600. setAnimation gates clip changes behind a lock that
 * SharinganNinjaAnimListener clears on completion. setTarget and setEffect must supply player and
 * stage before update, which reads both.
 */
package com.melvevio.games.superplatformer.enemy;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class SharinganNinjaEnemy extends EnemyBase {

	protected AnimatedSprite animation; 
	protected boolean facingLeft;
	/**
	 * update applies +speed when facingLeft is true and -speed otherwise.
	 */
	protected float speed = 250 ;  
	/**
	 * -1 matches no case, so the first setAnimation call always plays.
	 */
	protected int animState = -1;
	/**
	 * Counts down in update; when it crosses zero teleportAcross runs once.
	 */
	private float teleportTimer;
	private float effectTimer;
	private Image effectImage;
	private boolean pulseUp;
	private float pulseAlpha = 1 ;
	protected int[] walkFrames = {8,9,10,11,12,13};
	protected int[] attackFrames = {4,5,6,7};
	protected int[] hurtFrames = {14,14,15,15};
	protected int[] idleFrames = {0,0,1,1,2,2,3,3};
	protected int[] deathFrames = {14,14,14,14,16,17,18,19,20,21,21};
	
	protected int hurtFrame = 23;
	protected int idleFrame = 0;
	protected boolean animationLocked; 
	/**
	 * Walking frames reset this to 0.25, so it runs down only while the player is in range, the
	 * enemy is stunned or it is in the air.
	 */
	private float nextActionTimer = 0.25f;
	private float stunTimer;
	private float shotX;
	private float shotY; 
	private float shootDelay;  
	 
	
	/**
	 * health and maxSpeed both start at 120, so healthRatio starts at 120 / 120.
	 */
	public SharinganNinjaEnemy () {
			
		maxSpeed = 120;
		health = 120;
		damageScale = 1.0f;
		maxRange = 150;
		
		armor= 0;
		defense = 0;
		powerLevel = 5;

		effectImage = new Image(Assets.getRegion("effect_sharingan2"));
		setEffectImage(effectImage);

		animation = new AnimatedSprite(Assets.getRegion("emNinja"),250,250);  
		setSize(40,100);
		
		setSprite(animation);	
		
		
		animation.setFrameRate(12);
		animation.setListener(new SharinganNinjaAnimListener(this));
		
	}
	
	
	/**
	 * teleport to the mirrored position around x = 1600
	 */
	private void teleportAcross() {
		float newX;
		
		// Either branch yields 3200 - x; for example x = 2200 becomes 1000, the two x values
		// onHitWall also uses.
		if ( facingLeft ) { 
			newX = 1600 - getX() + 1600 ;			 
		} else {
			newX = 1600 -  (getX()- 1600);
		}
		
		setX( newX );
	
		// The player may now be on the other side, so facing is rechecked.
		turnTowardPlayer();
	}
	
	/**
	 * Check if the player is within horizontal range of this enemy
	 */
	private boolean isPlayerInRange () { 
		// Horizontal only; a difference of exactly 150 either way still counts as in range.
		float xDiff = player.getX() -  getX(); 
		
		
		if ( xDiff > maxRange ) return false;
		else if ( xDiff < -maxRange ) return false;
		
		return true;
	}
	
	private float healthRatio () {
		// Passed to stage.showHealthBar while effectTimer runs.
		return  health / maxSpeed  ; 
	}
	 
	
	/**
	 * With update's arguments (1, 0.5, 1), pulseAlpha sweeps between 1 and 0.5, flipping pulseUp
	 * at each clamp, one full cycle per second of delta.
	 */
	private float updatePulse (float delta, float min, float step, int direction) {
		if  ( pulseUp ) {
			pulseAlpha += delta * direction;
			if ( pulseAlpha > min ) {
				pulseAlpha = min;
				pulseUp = false;
			}
		} else {
			pulseAlpha -= delta * direction;
			if ( pulseAlpha < step ) {
				pulseAlpha = step;
				pulseUp = true;
			}
		}
		
		return pulseAlpha;
	}
		
	
	/**
	 * override the parent to move this enemy to a fixed x position once hitting the wall 
	 */
	@Override
	public void onHitWall () {
		if ( facingLeft ) setX(1000);
		else setX(2200);
		
	}
	

	/**
	 * prepare a shot
	 */
	public void prepareShot () { 
		
		scaleY = 15;
		knockbackX = 500 + 0;
		bounce = 0.25f;
		knockbackY = 30;
		pushBack = 0;
		stunOnHit = true;
		// Captured now, so the attack spawns where the enemy stood when it prepared, even if it
		// teleports or is pushed meanwhile.
		shotX = getX();
		shotY = getY();

		projectileName = "" ;
		effectName = "eatk_atk" ;  
		
		// State 10 plays the attack clip once and locks until it completes.
		playAnimation(10);

		shootDelay = 0.15f;
		
	}
	
	
	@Override
	protected void die () {
		super.die();
		
		// Forced to override any locked attack or hurt clip.
		setAnimation(5,true);
		
		stage.hideHealthBar();  
		
		setEffectImage( null );
		
		// Fling is -1000 when facingLeft, opposite to its walking direction in that state, with
		// vertical velocity 750.
		if ( facingLeft)  setVelocityX( -1000 );
		else setVelocityX( 1000 );
		
		setVelocityY(750);
		
		
		Assets.soundManager.playSound("enemy_die");
		
	}
	
	/**
	 * turn toward the player when it is within detection range
	 */
	public void turnTowardPlayer () {
		
		
		// Facing changes only when the player's y minus this enemy's bottom is below
		// verticalRange.
		if ( player.getY() - getBottom() < this.verticalRange  ) {
		
			float xDiff = player.getX() -  getX(); 
			
			// A player to the right within detectRange sets facingLeft true and facing -1; one to
			// the left sets the reverse; an xDiff of 0 changes nothing.
			if ( player.getX() > getX() && xDiff < this.detectRange && xDiff > 0) {		
				facingLeft = true;
				setFacing(-1);
			} else if ( (player.getX() < getX() && xDiff > -this.detectRange) && xDiff < 0 ) { 
				facingLeft = false;
				setFacing( 1);
			}
		} 
		
	}
	
	
	/**
	 * Sets velocity to -f when facingLeft, so the push is away from the direction update walks it;
	 * a knockback of 300 gives -300 in that state.
	 */
	public void pushBack ( int f) {
		if ( facingLeft ) {
			setVelocityX( -f);
		} else {
			setVelocityX( f);
		}
		 
	}
	
	
	protected void playAnimation ( int state ) {
		setAnimation(state, false);
	}
	
	
	
	protected void setAnimation( int state , boolean force) {
		// Repeating the current state is ignored even when forced.
		if ( animState == state ) return;
		
		// While locked only forced requests pass, and they clear the lock first.
		if ( animationLocked ) { 
			if (force) {
				animationLocked = false;
			} else {
				return;
			}
		}
		
		int oldState = animState;
		animState  = state; 
		 
		switch (animState) {
			case 0:
			    animation.play( idleFrames,true);
			    break ; 
			    
			case 1:
				animation.play(walkFrames, true);    
				break;
				
			case 10:
				animation.play(attackFrames, false);    
 				animationLocked  = true;
				break;
 				
			case 2:
				animation.showFrame(hurtFrame);    
				break;
 				
			case 3:
				
				animation.play(hurtFrames, false);    
				animationLocked  = true;
				break;
				
				
			case 4:
				animation.showFrame(idleFrame);
				
				break ; 
				
				
			 
			case 5:
				animation.play(deathFrames, false); 
				break;
				
			default:
				// Unknown codes restore the previous state.
				animState = oldState;
		} 

	}
	

	@Override
	public void onPlayerHit ( AttackInfo info ) { 
		super.onPlayerHit(info);
		 
		 
		if ( health > 0) {
			
			// Strong hits stun 1 s with hurtTimer 1.5 s, others 0.75 s and 0.1 s.
			if (info.isStrong( )) {
				stunTimer = 1f;
				hurtTimer = 1.5f;
			} else {
				stunTimer = 0.75f;
				hurtTimer = 0.1f;
			}
			
			// Zeroing shootDelay cancels a prepared shot, because update only spawns when it
			// counts down across zero.
			shootDelay = 0;  
			
			effectTimer  = 3; 
			 
			pushBack ( info.getKnockback() );
			
			playAnimation(3);
			
			// schedule a teleport after being hit
			if ( teleportTimer <= 0 ) {
				teleportTimer = 0.55f;
				
			}
			

			
		} else {
			die();
		}

	}
	

	public void setEffect( AttackSpawner spawner ) {
		stage = spawner;  
	 
	}

	@Override
	public void onProjectileHit ( Collision info ) {
		super.onProjectileHit(info);
		
		if ( health > 0) { 
			
			// Projectile hits stun for only 0.2 s.
			stunTimer = 0.2f;
			hurtTimer = 0.1f; 
			
			shootDelay = 0;  
			
			effectTimer  = 3;  
			
			pushBack ( info.getKnockback());
			
			playAnimation(3);
			
			// schedule a teleport after being hit
			if ( teleportTimer <= 0 ) {
				teleportTimer = 0.55f;
				
			}


		} else {
			die();
		}

	}
	
	
	public void setTarget( Player p) {
		player = p;
	}

	
	@Override
	public void attackPlayer ( Player p) {
		
	} 
	

	
	@Override
	public void onContact(Entity props) {
		onContact();
	}

	@Override
	public void update(float delta) {
		// A dead enemy skips all behaviour and timers.
		if( !dead) {
			
			boolean playerInRange = isPlayerInRange () ;
			
			if ( ! playerInRange ) {	
				if ( stunTimer <= 0 ) {
					// On the ground it walks; in the air it holds the single frame of state 2.
					if ( ! isInAir() ) {
						playAnimation(1); 
						nextActionTimer = 0.25f;
						
						if (  facingLeft ) {
							setFacing(-1);
							setVelocityX(speed);	
						} else {
							setFacing(1);
							setVelocityX(-speed);	
						}	
					} else {
						playAnimation (2); 
					}
				}
			} else {
				playAnimation(0);
			}

			if ( nextActionTimer > 0) {
				nextActionTimer -= delta;

				if ( nextActionTimer <= 0 ) {

					// Requires the player in range, no invincibility and no shot pending.
					if ( playerInRange && ! isInvincible() &&  shootDelay <= 0  ) {
						prepareShot();
					}

					// A random value of 0.5 right after prepareShot gives 0.5 + 1 + 0.15 = 1.65 s
					// until the next decision.
					nextActionTimer = (float)(0.5  + Math.random() * 2 + shootDelay);

				}
			}
					
			if ( shootDelay > 0 ) {
				shootDelay -= delta;
				
				
				if ( shootDelay <= 0 ) {
					Assets.soundManager.playSound(effectName);
					// Runs on the single frame shootDelay crosses zero, with the fields
					// prepareShot stored.
					stage.spawnAttack ( facingLeft, shotX , shotY , projectileName, scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack) ;
				}
			} 
			
			if ( teleportTimer > 0 ) {
				 
				teleportTimer -= delta;
				if ( teleportTimer <= 0) {
					teleportAcross();
					
				} 
			}
			
			
			if ( effectTimer > 0 ) {
				effectTimer -= delta;
				// Redrawn each frame at the current x, 20 units above the top, until the 3 s
				// expires.
				stage.showHealthBar(healthRatio(), getX(), getTop()+20);

				if ( effectTimer <= 0 ) {
					stage.hideHealthBar();
				} 
			} 
			
			if ( stunTimer >  0) {
				stunTimer -= delta;
			}
 
			if ( hurtTimer >  0) {
				hurtTimer -= delta;
			}
 
			if ( invincibleTimer >  0) {
				invincibleTimer -= delta;
			}
 
			effectImage.setColor(1, 1, 1, updatePulse (delta,1,0.5f,1));
		}
		
		// Called whether or not the enemy is dead.
		super.update(delta);
		
	}
	
	    
	
}
