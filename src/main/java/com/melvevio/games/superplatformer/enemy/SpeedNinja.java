/*
 * Runs an enemy that walks while the player is more than 150 units away on x, charges in place
 * when closer, and from time to time releases an attack through the stage's AttackSpawner. update
 * drives everything each frame: wanderTimer decides when startAttack may run, and windupTimer
 * releases the attack 0.15 s later. The hit handlers cancel a pending release and show the health
 * bar for 3 s. setState maps numeric codes to sprite animations and locks codes 3 and 10 until the
 * listener clears stateLocked. player and stage must be supplied through setPlayer and setEffects
 * before update runs.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class SpeedNinja extends EnemyBase {

    /**
     * Seconds after a hit during which the out-of-range walking branch is skipped. It is 1, 0.75
     * or 0.2 depending on the hit.
     */
    private float cooldown;
    /**
     * Countdown to the next attack attempt. It is held at 0.75 on every grounded walking frame, so
     * it only runs down while the player is in range or the ninja is airborne or recovering.
     */
    private float wanderTimer;

    /**
     * Delay from startAttack to the release. The hit handlers set it to zero, which cancels a
     * release that has not happened yet.
     */
    private float windupTimer;
    /**
     * Seconds left to keep drawing the health bar after a hit.
     */
    private float effectTimer;

    /**
     * Position captured when the attack starts. The release uses this position, not where the
     * ninja stands 0.15 s later.
     */
    private float attackX;
    private float attackY;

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
     * turnTowardPlayer sets this true when the player is at greater x, and the walk branch then
     * moves at +moveSpeed.
     */
    protected boolean facingLeft;

    protected int idleFrame;

    protected AnimatedSprite sprite;

    public SpeedNinja()
    {
        super();

        moveSpeed = 200;

        state = -1;

        walkFrames = new int[]{13};

        attackFrames = new int[]{4, 5, 6, 7};
        jumpFrames = new int[]{8, 8, 9, 9};

        chargeFrames = new int[]{0,0,1,1,2,2,3,3};
        throwFrames = new int[]{8,9,10,11};

        hurtFrame = 12;

        idleFrame = 0;
        wanderTimer = 0.75f;

        // Equal to starting health, so getSizeRatio starts at 35 / 35 = 1.
        maxSpeed = 35;
        health = 35;
        damageScale = 1;
        maxRange = 150;

        armor = 0;
        defense = 0;
        powerLevel = 5;

        hurtTimer = 0.5f;

        sprite = new AnimatedSprite(Assets.getRegion("emNinjaSpeed"), 250, 250);
        setSize(40,100);
        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new SpeedNinjaListener(this));

        // The sound plays as soon as the enemy is constructed, before its first update.
        Assets.soundManager.play("eatk_wave");
    }

    private boolean isPlayerInRange()
    {
        // Checks horizontal distance only, inclusive. With maxRange 150, a player 150 units away
        // is in range and one 151 away is not.
        float diff = player.getX() - getX();
        return diff <= maxRange && diff >= -maxRange;
    }

    private float getSizeRatio()
    {
        return health / maxSpeed;
    }

    @Override
    public void onHitWall()
    {
        // Moves the ninja to a fixed x: 1500 when facingLeft, 1700 otherwise.
        if (facingLeft)
        {
            setX(1500);
        }
        else
        {
            setX(1700);
        }
    }

    public void startAttack()
    {
        // These inherited parameters are read by spawnAttack when the windup ends. pushBack is 0
        // here, and scaleX and hitCount keep their current values.
        this.scaleY = 15;
        this.knockbackX = 500;
        this.bounce = 0.25f;
        this.knockbackY = 30;
        this.pushBack = 0;
        this.stunOnHit = true;

        attackX = getX();
        attackY = getY();

        projectileName = "";
        effectName = "eatk_atk";
        changeState(10);

        windupTimer = 0.15f;
    }

    @Override
    protected void die()
    {
        super.die();

        // Forces throwFrames over any lock after the base die runs, then hides the bar and applies
        // a launch of 1000 on x and 750 on y.
        setState(5,true);

        stage.hideHealthBar();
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
        // Facing changes only when the player is within verticalRange of getBottom() and within
        // detectRange on x.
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

    /**
     * Empty, so the knockback values passed in by the hit handlers leave this ninja's velocity
     * unchanged.
     */
    public void onFrame(int f)
    {

    }

    // A locked animation can only be replaced when allowCancel is set.
    protected void setState(int s, boolean allowCancel)
    {
        // Asking for the current state again does nothing, so animations requested every frame are
        // not restarted.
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
        // health is read after the base handler, so what that call leaves in health decides
        // between a stagger and die().
        super.onPlayerHit(attack);

        if (health > 0)
        {
            if (attack.isStrong())
            {
                cooldown = 1;
                hurtTimer = 1.75f;
            }
            else
            {
                cooldown = 0.75f;
                hurtTimer = 0.1f;
            }

            windupTimer = 0;
            effectTimer = 3;
            onFrame(attack.getKnockback());

            // Requested whether or not the ninja is invincible, but still ignored while an attack
            // or hit lock is active.
            changeState(3);
        }
        else
        {
            die();
        }
    }

    public void setEffects(AttackSpawner e)
    {
        // stage serves the attack release and the health bar. It must be set before update, the
        // hit handlers or die use it.
        stage = e;
    }

    @Override
    public void onProjectileHit(Collision c)
    {
        super.onProjectileHit(c);

        if (health > 0)
        {
            // A projectile hit blocks walking for only 0.2 s.
            cooldown = 0.2f;
            hurtTimer = 0.1f;

            windupTimer = 0;
            effectTimer = 3;
            onFrame(c.getKnockback());

            changeState(3);
        }
        else
        {
            die();
        }
    }

    public void setPlayer(Player p)
    {
        player = p;
    }

    @Override
    public void attackPlayer(Player p)
    {
    }

    @Override
    public void update(float deltaTime)
    {
        // Behaviour and timers stop once dead.
        if (!dead)
        {
            if (!isPlayerInRange())
            {
                if (cooldown <= 0)
                {
                    // Grounded walking keeps wanderTimer at 0.75, so the first attempt comes 0.75
                    // s after the player comes in range.
                    if (!isInAir())
                    {
                        changeState(1);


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
                        wanderTimer = 0.75f;
                    }
                    else
                    {
                        changeState(2);
                    }
                }
            }
            else
            {
                // In range, the ninja charges on the ground and shows the hurt frame in the air.
                // Velocity is not changed in this branch.
                if (!isInAir())
                {
                    changeState(0);
                }
                else
                {
                    changeState(2);
                }
            }

            if (wanderTimer > 0)
            {
                wanderTimer -= deltaTime;
                if (wanderTimer <= 0)
                {
                    if (isPlayerInRange() && !isInvincible() && windupTimer <= 0)
                    {
                        startAttack();
                    }
                    // The next attempt comes 1 s plus up to 2 s at random plus any windup just
                    // started. For example, 1 + 0.6 + 0.15 = 1.75 s after an attack starts.
                    wanderTimer = (float) (1 + Math.random() * 2 + windupTimer);
                }
            }


            // the attack is released once the windup has passed
            if (windupTimer > 0)
            {
                windupTimer -= deltaTime;
                if (windupTimer <= 0)
                {
                    // After the release nothing else is scheduled, and the ninja returns to the
                    // range-based states on later frames.
                    Assets.soundManager.play(effectName);
                    stage.spawnAttack(facingLeft, attackX, attackY, projectileName, scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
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
        // Runs whether or not the ninja is dead.
        super.update(deltaTime);
    }

    @Override
    public void onContact(Entity entity)
    {
        // Ignores which entity made contact and defers to the base onContact().
        onContact();
    }


}
