/*
 * Runs a heavy ninja enemy each frame: update walks it until the player is within 150 units
 * horizontally, then idles it and, on a random timer, prepares a shot that the AttackSpawner
 * spawns 0.4 seconds later. Player and projectile hits stun it, play a locked hurt clip, show its
 * health bar for three seconds and schedule a teleport to the x position mirrored about 1600.
 * Every animation change goes through setAnimation, whose lock is set by the attack and hurt clips
 * and cleared by FatNinjaAnimListener. setTarget and setEffect must supply the player and stage
 * before update runs, since update reads both.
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

public class FatNinjaEnemy2 extends EnemyBase {

	protected AnimatedSprite animation; 
	protected boolean facingLeft;
	/**
	 * Walking speed used by update: the velocity is +speed when facingLeft is true and -speed
	 * otherwise.
	 */
	protected float speed = 150 ;  
	/**
	 * -1 matches no case, so the first setAnimation call always plays its clip.
	 */
	protected int animState = -1;
	private float teleportTimer;
	private float effectTimer;
	private Image effectImage;
	private boolean pulseUp;
	private float pulseAlpha = 1 ;
	/**
	 * Frame indices into the sheet loaded in the constructor; a repeated index holds that frame
	 * for an extra tick.
	 */
	protected int[] walkFrames = {8,9,10,11,12}; 
	protected int[] attackFrames = {3,4,5,6,7,7,7,7}; 
	protected int[] hurtFrames = {13,13,14,14}; 
	protected int[] idleFrames = {0,0,1,1,2,2}; 
	protected int[] deathFrames = {16,17,22,23,15};
	
	protected int hurtFrame = 0;
	protected int idleFrame = 0;
	protected boolean animationLocked; 
	/**
	 * Seconds until the next shot decision; update resets it to 0.5 on every frame the enemy
	 * walks, so it only runs down while the player is in range, the enemy is stunned or it is in
	 * the air.
	 */
	private float nextActionTimer = 0.5f;
	private float stunTimer;
	private float shotX;
	private float shotY; 
	private float shootDelay;  
	
 
	/**
	 * health and maxSpeed start equal, so healthRatio starts at 220 / 220.
	 */
	public FatNinjaEnemy2 () {
			
		maxSpeed = 220;
		health = 220;
		damageScale = 1.0f;
		maxRange = 150;
		
		armor= 1;
		defense = 0;
		
		powerLevel = 10;

		effectImage = new Image(Assets.getRegion("effect_sharingan2"));
		setEffectImage(effectImage);

		animation = new AnimatedSprite(Assets.getRegion("emNinjaFat"),250,250);  
		setSize(80,115);
		
		setSprite(animation);	
		
		
		animation.setFrameRate(6);
		// The listener clears animationLocked when a clip completes, which releases the attack and
		// hurt locks.
		animation.setListener(new FatNinjaAnimListener(this));
		
	}
	
	
	/**
	 * teleport to the mirrored position around x = 1600
	 */
	private void teleportAcross() {
		float newX;
		
		// Both branches compute 3200 - x, a mirror about 1600; for example x = 1000 becomes 2200.
		if ( facingLeft ) { 
			newX = 1600 - getX() + 1600 ;			 
		} else {
			newX = 1600 -  (getX()- 1600);
		}
		
		setX( newX );
	
		// After the jump the player may be on the other side, so facing is re-evaluated.
		turnTowardPlayer();
	}
	
	/**
	 * Check if the player is within horizontal range of this enemy
	 */
	private boolean isPlayerInRange () { 
		// Only x is compared: with maxRange 150, a difference of 150 or -150 counts as in range
		// and 151 does not.
		float xDiff = player.getX() -  getX(); 
		 
		if ( xDiff > maxRange ) return false;
		else if ( xDiff < -maxRange ) return false;
		
		return true;
	}
	
	private float healthRatio () {
		// Result is passed to stage.showHealthBar in update.
		return  health / maxSpeed  ; 
	}
	 
	
	/**
	 * Moves pulseAlpha by delta * direction toward min while pulseUp is set and toward step
	 * otherwise, clamping and flipping at each end; update's arguments (1, 0.5, 1) make it sweep 1
	 * down to 0.5 and back, one full cycle per second of accumulated delta.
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
		// x 1000 and 2200 sit 600 on either side of the 1600 mirror line used by teleportAcross.
		if ( facingLeft ) setX(1000);
		else setX(2200);
		
	}
	

	/**
	 * prepare a shot
	 */
	public void prepareShot () { 
		
		// Sets the inherited attack fields that update later hands to spawnAttack.
		scaleY = 25;
		knockbackX = 500 + 0;
		bounce = 0.25f;
		knockbackY = 30;
		pushBack = 0;
		stunOnHit = true;
		// Position is captured now, so the attack appears where the enemy stood when it prepared,
		// even if it moves during the delay.
		shotX = getX();
		shotY = getY();

		projectileName = "" ;
		effectName = "eatk_atk" ;  
		
		playAnimation(10);

		// update counts this down and spawns the attack when it reaches zero.
		shootDelay = 0.4f;
		
	}
	
	
	@Override
	protected void die () {
		super.die();
		
		// Forced so a locked attack or hurt clip cannot block the death clip.
		setAnimation(5,true);
		
		setEffectImage( null );
		
		stage.hideHealthBar(); 
		setEffectImage( null );
		
		// Horizontal fling is -500 when facingLeft, opposite to the +speed it walks with in that
		// state, with a vertical velocity of 750.
		if ( facingLeft)  setVelocityX( -500 );
		else setVelocityX( 500 );
		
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
			
			// A player to the right within detectRange sets facingLeft true and facing -1, which
			// update turns into positive velocity; a player to the left within range sets the
			// opposite. An xDiff of exactly 0 changes nothing.
			if ( player.getX() > getX() && xDiff < this.detectRange && xDiff > 0) {		
				facingLeft = true;
				setFacing(-1);
			} else if ( (player.getX() < getX() && xDiff > -this.detectRange) && xDiff < 0 ) { 
				facingLeft = false;
				setFacing( 1);
			}
		} 
		
	}
	

	public  void onFrame (int frame) {
	}
	
	
	
	protected void setAnimation( int state , boolean force) {
		// Requesting the current state does nothing even when forced, so update's per-frame
		// requests don't restart looping clips.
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
				// Unknown codes restore the previous state, so animState only ever holds a code
				// that played.
				animState = oldState;
		} 

	}
	
	protected void playAnimation ( int state ) {
		// Non-forced, so update's idle and walk requests cannot cut off a locked attack or hurt
		// clip.
		setAnimation(state,false);
	}
	
	@Override
	public void onPlayerHit ( AttackInfo info ) { 
		super.onPlayerHit(info);
		
		 
		// health is read after the base handler has run; zero or below goes to die instead.
		if ( health > 0) {
			
			// Strong hits stun for 1 s with hurtTimer 1.75 s, others 0.75 s and 0.1 s; while
			// stunTimer is positive update skips the walking branch.
			if (info.isStrong( )) {
				stunTimer = 1f;
				hurtTimer = 1.75f;
			} else {
				stunTimer = 0.75f;
				hurtTimer = 0.1f;
			}
			 
			
			effectTimer  = 3; 
			 
			onFrame ( info.getKnockback() );
			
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
			
			effectTimer  = 3;  
			
			onFrame ( info.getKnockback() );
			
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
		// A dead enemy skips all behaviour and timers below.
		if( !dead) {
			
			boolean playerInRange = isPlayerInRange () ;
			
			if ( ! playerInRange ) {	
				if ( stunTimer <= 0 ) {
					// On the ground it walks; in the air it holds the single frame of state 2.
					if ( ! isInAir() ) {
						playAnimation(1); 
						nextActionTimer = 0.5f;
						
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

					// A shot is prepared only with the player in range, no invincibility and no
					// earlier shot pending.
					if ( playerInRange && ! isInvincible() &&  shootDelay <= 0  ) {
						prepareShot();
					}

					// Next decision comes 1 to 5 s later plus any pending shot delay; a random
					// value of 0.5 just after prepareShot gives 1 + 2 + 0.4 = 3.4 s.
					nextActionTimer = (float)(1  + Math.random() * 4 + shootDelay);

				}
			}
					
			if ( shootDelay > 0 ) {
				shootDelay -= delta;
				
				
				if ( shootDelay <= 0 ) {
					Assets.soundManager.playSound(effectName);
					// Runs once, on the frame shootDelay crosses zero, using the position and
					// fields saved by prepareShot.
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
				// The bar is redrawn every frame at the current x, 20 units above the top, for the
				// 3 seconds a hit sets.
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
