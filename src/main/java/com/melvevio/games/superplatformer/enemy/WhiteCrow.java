/*
 * A flying enemy that patrols while the player is horizontally out of range and hovers with a bob
 * while in range. Each update patrols or hovers, counts down diveCooldown to start a wave attack,
 * and runs a timed dive at 1.5 times speed. It then ticks the attack, stun, hurt and invincibility
 * timers before the base update. attackPlayer spawns an attack built from the fields
 * prepareWaveAttack loads and can lunge. Hits cancel a dive, and WhiteCrowListener clears busy
 * when a one-shot animation ends. setTarget must be called before update.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.platformer.Entity;

public class WhiteCrow extends EnemyBase {

	protected boolean facingLeft;

	protected boolean busy;
	protected float speed = 320;

	protected int animState = -1;

	protected int[] flyFrames = new int[] { 0, 1, 2, 3, 4, 5 };
	protected int[] deathFrames = new int[] {2,2, 1,1, 0,0 };
	protected int[] attackFrames = new int[] { 6, 7, 8, 9 };
	protected int[] diveFrames = new int[] { 10, 11 };
	protected int[] idleFrames = new int[] { 0, 0, 3,3 };
	protected int[] recoverFrames = new int[] { 7, 8 };
	protected int glideFrame = 8;
	protected int hurtFrame = 0;

	protected AnimatedSprite sprite;

	/**
	 * Direction of the bob; hoverSpeed is only a phase value that swings between 0.5 and 1.
	 */
	private boolean hoverUp;
	private float hoverSpeed = 1f;

	private float stunTimer;
	private float attackCooldown;
	/**
	 * Starts at 5, so a crow spawned beside the player waits 5 s for its first wave attack.
	 */
	private float diveCooldown = 5;
	private float diveTimer;

	public WhiteCrow() {
		maxSpeed = 100;
		
		health = 100;
		this.damageScale = 1;
		// The roll is at least 40 about 60% of the time, giving range 150; otherwise range is 250.
		// The dive length depends on this value.
		if ((float) Math.random() * 100 >= 40)
		{
			
			maxRange = 150;
			
		}
		else
		{
			maxRange = 250;
		}
		
		armor =0;
		defense = 0;
		this.powerLevel = 5;
		this.noGravity = true;
		
		sprite = new AnimatedSprite(Assets.getRegion("emCrowWhite"), 150, 150);
		
		setSize(60, 60);

		this.setSprite(sprite);
		sprite.setFrameRate(10);
		sprite.setListener(new WhiteCrowListener(this));

	}

	private boolean isPlayerInRange() {
		float gap = player.getX() - this.getX();
		if (gap <= maxRange && gap >= -maxRange)
			return true;
		else
			return false;
	}

	/**
	 * Phase moves 2 per second, so each half of the bob lasts 0.25 s before vertical velocity
	 * flips between -10 and 10.
	 */
	private void bob(float delta) {
		if (hoverUp) {
			hoverSpeed += 2 * delta;
			setVelocityY(10);
			if (hoverSpeed > 1) {
				hoverSpeed = 1;
				hoverUp = false;			
			}
		} else {
			hoverSpeed -= 2 * delta;
			setVelocityY(-10);
			if (hoverSpeed < 0.5f) {
				hoverSpeed = 0.5f;
				hoverUp = true;			
			}
		}

	}

	@Override
	public void onHitWall() {
		if (facingLeft)
			setX(1000);
		else
			setX(2200);
	}
	/**
	 * Loads the attack fields that attackPlayer uses and starts the dive; range 150 gives 0.5 s,
	 * and any other value gives 0.75 s.
	 */
	public void prepareWaveAttack() {
	    this.scaleY = 20;
	    this.knockbackX = 100;
	    this.bounce = 0.25f;
	    this.knockbackY = 40;
	    this.pushBack = 0;
	    this.stunOnHit = true;
	    projectileName = "";
	    effectName = "";
	    
	    requestState(10);
	    if (maxRange == 150){
	    	diveTimer = 0.5f;
	    }else{
	    	diveTimer = 0.75f;
	    }
		
		Assets.soundManager.play("eatk_wave");
	}
	@Override
	protected void die() {
        // Forces the recover frames, turns gravity back on and removes the sprite.
        super.die();
        setState(6, true);
        noGravity = false;
        this.setSprite(null);
    }
	
	public void turnTowardPlayer() {
		if (player.getY() - this.getBottom() < verticalRange) {
			float gap = player.getX() - this.getX();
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
				sprite.play(flyFrames, true);
				break;
			case 0:
				sprite.play(idleFrames, true);
				break;
			case 3:
				sprite.play(attackFrames, false);
				busy = true;
				break;
			case 4:
				sprite.setFrame(hurtFrame);				
				break;
			case 2:
				sprite.setFrame(glideFrame);
				break;
			case 5:
				sprite.play(diveFrames, true);
				break;
			case 6:
				sprite.play(recoverFrames, false);
				break;                         
			case 10:
				sprite.play(deathFrames, false);
				busy = true;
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
		if (health > 0) {
			if (attackInfo.isStrong()){
				this.stunTimer = 0.75f;
				this.hurtTimer = 1.5f;
			}else{
				this.stunTimer = 0.5f;
				this.hurtTimer = 0.1f;
			}
			diveTimer = 0;
			
			// Knockback is doubled, so a knockback of 30 pushes at 60.
			this.moveForward(attackInfo.getKnockback()*2);

			if (isInvincible() == false) {
				requestState(3);
			}
		} else
			die();
	}

	/**
	 * Fires at most once a second; when the roll is 50 or less, it also cancels the dive and
	 * lunges at 750 in the facing direction.
	 */
	@Override
	public void attackPlayer(Player player) {
		if (attackCooldown <= 0) {
			
			stage.spawnAttack(facingLeft, getX(), getY(), projectileName,scaleY,scaleX,knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
			
			attackCooldown = 1;
			
			if ((float) Math.random() * 100 <= 50)
			{
				diveTimer = 0;
				requestState(3);
				if (facingLeft) {
					setFacing(-1);
					setVelocityX(-750);
				} else {
					setFacing(1);
					setVelocityX(750);
				}
				
			}
			
		}

	}
	@Override
	public void onProjectileHit(Collision shot) {
		super.onProjectileHit(shot);
		if (health > 0) {
			this.stunTimer = 0.5f;
			this.hurtTimer = 0.1f;
			diveTimer = 0;
			
			this.moveForward(shot.getKnockback()*2);

			if (isInvincible() == false) {
				requestState(3);
			}
		} else
			die();
	}

	public void setAttackSpawner(AttackSpawner spawner) {
		this.stage = spawner;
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
				if (stunTimer <= 0 && diveTimer <= 0) {			
					requestState(1);
					this.diveCooldown = 0.5f;
					if (facingLeft) {
						setFacing(-1);
						setVelocityX(speed);
					} else {
						setFacing(1);
						setVelocityX(-speed);
					}
				}
			} else {
				if (diveTimer<=0){
					requestState(0);
					bob(delta);
				}
			}
			
			
			if (diveCooldown > 0) {
				diveCooldown -= delta;
				if (diveCooldown <= 0) {
					if (isPlayerInRange()) {
						prepareWaveAttack();
					}
					// Next attempt in 0.25 to 3.25 s plus the dive just started: a random 0.5 with
					// a 0.5 s dive gives 1.5+0.5+0.25 = 2.25 s.
					diveCooldown = (float)(Math.random()*3+diveTimer+0.25);
				}
			}
			
			if (diveTimer > 0) {
				diveTimer -= delta;

				// Forcing clears the busy lock left by state 10, so the dive frames take over on
				// the dive's first frame.
				setState(5, true);
				if (facingLeft) {
					setFacing(-1);
					// The dive moves at 1.5 times speed, which is 480 here.
					setVelocityX(speed * 1.5f);
				} else {
					setFacing(1);
					setVelocityX(-speed * 1.5f);
				}

				if (diveTimer <= 0) {
					// When the dive ends, the crow turns toward the player before patrol or hover
					// resumes.
					turnTowardPlayer();
				}
			}
			
			if (attackCooldown > 0) {
				attackCooldown -= delta;
			}
			if (stunTimer > 0)
				stunTimer -= delta;		
			if (hurtTimer > 0)
				hurtTimer -= delta;
			if (invincibleTimer>0)
				invincibleTimer-=delta;
		}
		super.update(delta);
		
	}



}
