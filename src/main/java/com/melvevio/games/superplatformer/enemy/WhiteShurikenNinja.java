/*
 * Runs an enemy that walks while the player is horizontally beyond 400 units, charges in place
 * when closer, throws one white shuriken through the stage's AttackSpawner, then runs the other
 * way for a second and calls die(). update chains timers in a fixed order: attackCooldown triggers
 * startAttack, windupTimer releases the throw 0.15 s later, preDashTimer waits 1 s and starts
 * dashTimer, and dashTimer ends in die(). The hit handlers stagger the ninja, show its health bar
 * for 3 s and cancel a throw still in windup. setState maps numeric codes to animations, locking
 * codes 3 and 10 until the listener clears stateLocked. player and stage must be set through
 * setPlayer and setEffects before update.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class WhiteShurikenNinja extends EnemyBase {

    /**
     * Seconds after a hit during which update skips the out-of-range walking branch, so the
     * knockback velocity from onFrame is not replaced by walk speed.
     */
    private float cooldown;
    /**
     * Countdown to the next attack attempt. It is pinned at 0.25 on every grounded walking frame,
     * so it only runs down once the player is in range or walking is skipped.
     */
    private float attackCooldown;

    /**
     * Delay between startAttack and the throw. The hit handlers set it to zero, which cancels an
     * unreleased throw.
     */
    private float windupTimer;
    /**
     * Seconds left to keep drawing the health bar. It is 3 after a survived hit and 0 on death.
     */
    private float effectTimer;

    /**
     * Position captured in startAttack. The shuriken spawns here when the windup ends, even if the
     * ninja has moved.
     */
    private float attackX;
    private float attackY;

    /**
     * preDashTimer runs 1 s after the throw, then dashTimer runs 1 s and ends in die().
     */
    private float preDashTimer;
    private float dashTimer;

    /**
     * Animation code used by setState: 0 charge, 1 walk, 2 hurt frame, 3 jumpFrames on hit, 4
     * idle, 5 throwFrames on death, 10 attack. It starts at -1 so the first known code takes
     * effect.
     */
    protected int state;
    protected float moveSpeed;

    protected int[] walkFrames;
    protected int[] attackFrames;
    protected int[] jumpFrames;

    protected int[] chargeFrames;
    protected int[] throwFrames;

    /**
     * Set by states 3 and 10. changeState does nothing until onComplete or setState(..., true)
     * clears it.
     */
    protected boolean stateLocked;
    protected int hurtFrame;

    /**
     * turnTowardPlayer sets this true when the player is at greater x. It then pairs with
     * setFacing(-1) and positive walk speed, while knockback, the dash and the death launch move
     * in the negative x direction.
     */
    protected boolean facingLeft;

    protected int idleFrame;

    protected AnimatedSprite sprite;

    public WhiteShurikenNinja()
    {
        super();

        moveSpeed = 200;

        state = -1;

        walkFrames = new int[]{8,9,10,11,12,13};

        attackFrames = new int[]{4, 5, 6, 7};
        jumpFrames = new int[]{14, 14, 15, 15};

        chargeFrames = new int[]{0,0,1,1,2,2,3,3};
        throwFrames = new int[]{14, 14, 14, 14, 16,17,18,19,20, 21, 21};

        hurtFrame = 23;

        idleFrame = 0;
        attackCooldown = 0.25f;

        // Equal to starting health, so getSizeRatio can use it as the full-health divisor.
        maxSpeed = 20;
        health = 20;
        damageScale = 1;
        maxRange = 400;

        armor = 0;
        defense = 0;
        powerLevel = 5;

        hurtTimer = 100f;

        sprite = new AnimatedSprite(Assets.getRegion("emNinja"), 250, 250);
        setSize(40,100);
        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new WhiteShurikenNinjaListener(this));
    }

    private boolean isPlayerInRange()
    {
        // Checks horizontal distance only, inclusive. With maxRange 400, a player 400 units away
        // is in range and one 401 away is not.
        float diff = player.getX() - getX();
        return diff <= maxRange && diff >= -maxRange;
    }

    private float getSizeRatio()
    {
        // Health divided by maxSpeed, so a fresh ninja at 20 / 20 reports 1.
        return health / maxSpeed;
    }

    @Override
    public void onHitWall()
    {
        // Moves the ninja to a fixed x, whatever its position: 1000 when facingLeft, 2200
        // otherwise.
        if (facingLeft)
        {
            setX(1000);
        }
        else
        {
            setX(2200);
        }
    }

    public void startAttack()
    {
        // These inherited parameters are read by spawnAttack when the windup ends, here with
        // scaleY 20 and knockbackX 400. scaleX and hitCount keep their current values. If a lock
        // is active, changeState(10) is ignored, but the windup still starts.
        this.scaleY = 20;
        this.knockbackX = 400;
        this.bounce = 5;
        this.knockbackY = 30;
        this.pushBack = 500;
        this.stunOnHit = true;

        attackX = getX();
        attackY = getY();

        projectileName = "eatk_shuriken_white";
        effectName = "eatk_atk";
        changeState(10);

        windupTimer = 0.15f;
    }

    @Override
    protected void die()
    {
        // The base die runs first. setState(5, true) then forces throwFrames over any lock.
        super.die();

        setState(5,true);

        // effectTimer is zeroed before hiding the bar, so update does not draw it again.
        effectTimer = 0;
        stage.hideHealthBar();
        // The launch uses the same horizontal direction as the dash: 1000 on x plus 750 on y.
        if (facingLeft)
        {
            setVelocityX(-1000);
        }
        else
        {
            setVelocityX(1000);
        }
        setVelocityY(750);
    }

    public void turnTowardPlayer()
    {
        // Facing changes only when player.getY() - getBottom() is below verticalRange and the
        // player is within detectRange on x.
        if (player.getY() - getBottom() < verticalRange)
        {
            float diff = player.getX() - getX();
            if (player.getX() > getX() && diff < detectRange && diff > 0)
            {
                facingLeft = true;
                setFacing(-1);
            }
            else if (player.getX() < getX() && diff > -detectRange && diff < 0)
            {
                facingLeft = false;
                setFacing(1);
            }
        }
    }

    public void onFrame(int f)
    {
        // Sets horizontal velocity of size f, opposite to the walk direction. For example,
        // knockback 400 with facingLeft gives -400.
        if (facingLeft)
        {
            setVelocityX(-f);
        }
        else
        {
            setVelocityX(f);
        }
    }

    // A locked animation can only be replaced when allowCancel is set.
    protected void setState(int s, boolean allowCancel)
    {
        // Asking for the current state again does nothing, so looping animations requested every
        // frame are not restarted.
        if (state != s)
        {
            if (stateLocked)
            {
                if (!allowCancel) return;
                // The lock is cleared before the code is checked, so an unknown code with
                // allowCancel still unlocks.
                stateLocked = false;
            }

            int old = state;
            state = s;

            switch (state)
            {
                case 0:
                    sprite.play(chargeFrames,true);
                    break;
                case 1:
                    sprite.play(walkFrames,true);
                    break;
                case 2:
                    sprite.showFrame(hurtFrame);
                    break;
                case 3:
                    sprite.play(jumpFrames,false);
                    stateLocked = true;
                    break;
                case 4:
                    sprite.showFrame(idleFrame);
                    break;
                case 5:
                    sprite.play(throwFrames,false);
                    break;
                case 10:
                    sprite.play(attackFrames,false);
                    stateLocked = true;
                    break;
                default:
                    // An unknown code restores the previous state.
                    state = old;
            }
        }
    }

    protected void changeState(int s)
    {
        // Normal transitions never cancel a lock. Only die passes allowCancel true.
        setState(s,false);
    }

    @Override
    public void onPlayerHit(AttackInfo attack)
    {
        // health is read after the base handler, so whatever that call leaves in health decides
        // between a stagger and die().
        super.onPlayerHit(attack);

        if (health > 0)
        {
            if (attack.isStrong())
            {
                // A strong hit blocks walking for 1 s and sets hurtTimer to 1.5. A weak hit gives
                // 0.75 s and 0.1.
                cooldown = 1;
                hurtTimer = 1.5f;
            }
            else
            {
                cooldown = 0.75f;
                hurtTimer = 0.1f;
            }

            // Cancels a throw still in windup.
            windupTimer = 0;
            effectTimer = 3;
            onFrame(attack.getKnockback());

            // The hit animation is skipped while invincible, and changeState(3) is also ignored
            // while a lock is active.
            if (!isInvincible()) {
                changeState(3);
            }
        }
        else
        {
            die();
        }
    }

    public void setEffects(AttackSpawner e)
    {
        // stage serves throws and the health bar. It must be set before update, the hit handlers
        // or die use it.
        stage = e;
    }

    @Override
    public void onProjectileHit(Collision c)
    {
        super.onProjectileHit(c);

        if (health > 0)
        {
            // Staggers like a weak player hit, but with only 0.2 s of cooldown.
            cooldown = 0.2f;
            hurtTimer = 0.1f;

            windupTimer = 0;
            effectTimer = 3;
            onFrame(c.getKnockback());

            if (!isInvincible()) {
                changeState(3);
            }
        }
        else
        {
            die();
        }
    }

    public void setPlayer(Player p)
    {
        // Must be set before update, which reads the player's position every frame.
        player = p;
    }

    @Override
    public void attackPlayer(Player p)
    {
    }

    @Override
    public void update(float deltaTime)
    {
        // Behaviour and timers stop once dead; only super.update keeps running.
        if (!dead)
        {
            // When out of range, not recovering and not dashing, the ninja walks on the ground and
            // shows the hurt frame in the air.
            if (!isPlayerInRange())
            {
                if (cooldown <= 0)
                {
                    if (dashTimer <= 0)
                    {

                        if (!isInAir())
                        {
                            changeState(1);
                            attackCooldown = 0.25f;

                            if (facingLeft)
                            {
                                setFacing(-1);
                                setVelocityX(moveSpeed);
                            }
                            else
                            {
                                setFacing(1);
                                setVelocityX(-moveSpeed);
                            }
                        }
                        else
                        {
                            changeState(2);
                        }
                    }
                }
            }
            else
            {
                // In range, the charge loop plays except while dashing.
                if (dashTimer <= 0) {
                    changeState(0);
                }
            }

            if (attackCooldown > 0)
            {
                attackCooldown -= deltaTime;
                if (attackCooldown <= 0)
                {
                    if (isPlayerInRange() && !isInvincible() && windupTimer <= 0 && preDashTimer <= 0 && dashTimer <= 0)
                    {
                        startAttack();
                    }
                    // The next attempt comes 0.5 s plus up to 2 s at random plus any windup just
                    // started. For example, 0.5 + 1.2 + 0.15 = 1.85 s.
                    attackCooldown = (float) (0.5 + Math.random() * 2 + windupTimer);
                }
            }

            // the shuriken is thrown once the windup has passed
            if (windupTimer > 0)
            {
                windupTimer -= deltaTime;
                if (windupTimer <= 0)
                {
                    Assets.soundManager.play(effectName);
                    // The throw uses the position and parameters stored by startAttack. Setting
                    // preDashTimer then starts the wait before fleeing.
                    stage.spawnAttack(facingLeft, attackX, attackY, projectileName, scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
                    preDashTimer = 1;
                }
            }

            // The hit handlers leave this timer alone, so the flight still follows a hit taken
            // after the throw.
            if (preDashTimer > 0)
            {
                preDashTimer -= deltaTime;
                if (preDashTimer <= 0)
                {
                    dashTimer = 1f;
                }
            }

            // after throwing, run away from the player and then leave
            if (dashTimer > 0)
            {
                dashTimer -= deltaTime;

                // Forces walk every frame and moves opposite to the normal walk direction,
                // overriding the earlier state choice in this update.
                changeState(1);

                if (facingLeft)
                {
                    setFacing(1);
                    setVelocityX(-moveSpeed);
                }
                else
                {
                    setFacing(-1);
                    setVelocityX(moveSpeed);
                }

                if (dashTimer <= 0)
                {
                    die();
                }
            }

            // health bar stays visible for a while after a hit
            if (effectTimer > 0)
            {
                effectTimer -= deltaTime;

                // Redrawn each frame at getTop() + 20, so the bar follows the ninja.
                stage.showHealthBar(getSizeRatio(),getX(), getTop() + 20);

                if (effectTimer <= 0)
                {
                    stage.hideHealthBar();
                }
            }

            if (cooldown > 0)
                cooldown -= deltaTime;

            if (hurtTimer > 0)
                hurtTimer -= deltaTime;

            if (invincibleTimer > 0)
                invincibleTimer -= deltaTime;

        }
        // Runs whether or not the ninja is dead, so the base update keeps handling it after die().
        super.update(deltaTime);
    }

    @Override
    public void onContact(Entity entity)
    {
        // Ignores which entity made contact and defers to the base onContact().
        onContact();
    }


}
