/*
 * Runs one melee enemy as per-frame countdowns advanced by update(). These decide when to attack,
 * release the attack through stage.spawnAttack() 0.4 s later, pause walking after hits and keep
 * the health bar up for 3 s. Animation changes go through setState(), where HIT and ATK lock the
 * sprite until DamageNinjaListener.onComplete() or a forced call clears animationLocked. A hit
 * cancels any pending attack. setPlayer() and setEffectSpawner() must both run before the first
 * update().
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

public class DamageNinja extends EnemyBase
{
    /**
     * Walking speed: facingLeft walks at +80 on x, otherwise at -80.
     */
    protected float knockbackSpeed = 80;

    protected int deadFrame, hitFrame;
    /**
     * Seconds before update() lets the enemy walk again; hits set it to 1, 0.75 or 0.2.
     */
    private float hurtTimer7;
    /**
     * The listener clears animationLocked directly from the same package.
     */
    protected boolean animationLocked,facingLeft;
    /**
     * -1 matches no state, so the first request always plays.
     */
    protected int animState = -1;
    /**
     * Captured by startAttack() so the attack appears where the wind-up began.
     */
    private float spawnX;
    private float spawnY;
    private float attackDelay;
    /**
     * effectTimer keeps the health bar up; decisionTimer counts to the next attack decision.
     */
    private float effectTimer, decisionTimer;


    final public static int IDLE = 0,
            WALK = 1,
            SWING1 = 2,
            HIT = 3,
            DEAD = 4,
            DIE = 5,
            ATK = 10;


    /**
     * ATK repeats frame 7 four times so its final pose holds.
     */
    protected int[] walkFrames ={8,9,10,11,12};
    protected int[] attackFrames ={3,4,5,6,7,7,7,7};
    protected int[] hurtFrames ={13,13,14,14};
    protected int[] idleFrames= {0,0,1,1,2,2};
    protected int[] dieFrames = {16, 17, 22, 23, 15};

    protected AnimatedSprite animation;
    private Image damageEffect;


    public DamageNinja()
    {
        super();

        hitFrame = 0;
        deadFrame = 0;
        decisionTimer = 0.5f;
        // maxSpeed equals starting health and divides it in getHealthRatio(), so a fresh enemy
        // reports 1.
        maxSpeed = 100;
        health = 100;
        damageScale = 1;

        maxRange = 150;
        armor = 1;
        defense = 0;
        powerLevel = 6;

        damageEffect = new Image(Assets.getRegion("effect_damage"));
        // Pulsed each frame by update() through pulseAlpha().
        setEffectImage(damageEffect);

        animation = new AnimatedSprite(Assets.getRegion("emNinjaFat"), 250, 250);
        setSize(80, 115);
        setSprite(animation);
        animation.setFrameRate(6);
        animation.setListener(new DamageNinjaListener(this));
    }

    /**
     * Inclusive on both sides: within 150 on x either way counts, and y is ignored.
     */
    private boolean isPlayerInRange()
    {
        float vx = player.getX() - getX();

        return vx <=maxRange && vx>= -maxRange;
    }

    private float getHealthRatio()
    {
        return health / maxSpeed;
    }

    private boolean glowRising;
    private float glowAlpha = 1;

    // swings the glow alpha back and forth between min and max
    private float pulseAlpha(float delta, float max, float min, int speed){
        // With speed 1 and min 0.5, alpha goes from 1 down to 0.5 in about 0.5 s, then back up;
        // overshoot past a bound is dropped.
        if (glowRising)
        {
            glowAlpha += speed*delta;
            if ( glowAlpha > max)
            {
                glowAlpha = max;
                glowRising = false;
            }
        }else{
            glowAlpha -= speed*delta;
            if(glowAlpha<min)
            {
                glowAlpha = min;
                glowRising= true;
            }
        }
        return glowAlpha;
    }


    @Override
    public void onHitWall()
    {
        // Moves to a fixed x rather than stopping: 1000 when facingLeft, 2200 otherwise.
        if (facingLeft) setX(1000f);
        else setX(2200f);
    }

    public void startAttack()
    {

        // Attack fields passed to stage.spawnAttack() when attackDelay runs out; scaleX and
        // hitCount are not set here.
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
        // Not forced, so a locked HIT animation keeps the sprite while attackDelay is still set.
        requestState(ATK);

        attackDelay = 0.4f;
    }

    @Override
    protected void die()
    {
        super.die();
        // Forced so DIE overrides any lock.
        setState(DIE, true);

        setEffectImage(null);
        // update() stops counting effectTimer once dead, so the bar must be hidden here.
        stage.hideHealthBar();
        setEffectImage(null);
        // Flings the body: -500 on x when facingLeft, else 500, and 750 on y.
        if (facingLeft) setVelocityX(-500);
        else setVelocityX(500);
        setVelocityY(750);
        Assets.soundManager.play("enemy_die");
    }

    /**
     * Acts only within verticalRange on y and detectRange on x; a player to the right sets
     * facingLeft with setFacing(-1), which update() turns into +knockbackSpeed toward the player.
     */
    public void turnTowardPlayer()
    {
        float vy;
        if (player.getY() - getBottom() < verticalRange)
        {
            vy = player.getX() - getX();
            if (player.getX() > getX() && vy < detectRange && vy > 0)
            {
                facingLeft = true;
                setFacing(-1);
            }
            else if (player.getX() < getX() && vy > -detectRange && vy < 0)
            {
                facingLeft = false;
                setFacing(1);
            }

        }
    }


    public void onAnimationFrame(int frame) {

    }

    protected void setState(int state, boolean force)
    {

        if ( animState != state)
        {
            if (animationLocked)
            {
                // Forced calls drop the lock; others return while it holds.
                if (force) animationLocked = false;
                else return;
            }
            // Restored by the default case, so unknown values change nothing.
            int prevState = animState;

            animState = state;

            switch(animState)
            {
                case WALK:
                    animation.play(walkFrames, true);
                    break;

                case IDLE:
                    animation.play(idleFrames, true);
                    break;

                case SWING1:
                    animation.showFrame(hitFrame);
                    break;

                case DIE:
                    animation.play(dieFrames, false);
                    break;


                case DEAD:
                    animation.showFrame(deadFrame);
                    break;

                case HIT:
                    animation.play(hurtFrames, false);
                    // Held until the listener's onComplete().
                    animationLocked = true;
                    break;

                case ATK:
                    animation.play(attackFrames,false);
                    animationLocked = true;
                    break;

                default:
                    animState = prevState;
                    break;
            }
        }
    }

    @Override
    public void onPlayerHit(AttackInfo attackInfo)
    {
        super.onPlayerHit(attackInfo);
        // health is read after super.onPlayerHit(), so that call decides between hurt and death.
        if (health > 0)
        {

            if(attackInfo.isStrong())
            {
                hurtTimer7 = 1;
                hurtTimer = 1.75f;
            }else{
                hurtTimer7 = 0.75f;
                hurtTimer = 0.1f;
            }
            // Cancels a wind-up: update() only releases an attack while attackDelay is above 0.
            attackDelay = 0;
            effectTimer = 3f;
            onAnimationFrame(attackInfo.getKnockback());
            // Not forced, so a running ATK animation keeps the lock.
            requestState(HIT);
        }else{
            die();
        }
    }

    /**
     * Required before update() or die(), both of which call stage.
     */
    public void setEffectSpawner(AttackSpawner effectSpawner)
    {
        this.stage = effectSpawner;
    }

    /**
     * Like onPlayerHit() with a 0.2 s walking pause and the same cancel of any pending attack.
     */
    @Override
    public void onProjectileHit(Collision collision)
    {
        super.onProjectileHit(collision);
        if (health > 0)
        {
            hurtTimer7 = 0.2f;
            hurtTimer = 0.1f;
            attackDelay = 0;
            effectTimer = 3f;
            onAnimationFrame(collision.getKnockback());
            requestState(HIT);
        }else{
            die();
        }
    }

    /**
     * Needed before update(), which reads player every frame.
     */
    public void setPlayer(Player player)
    {
        this.player = player;
    }

    /**
     * Per-frame requests go through here so locks hold.
     */
    protected void requestState(int state)
    {
        setState(state, false);
    }

    @Override
    public void attackPlayer(Player player)
    {
        //dummy method
    }

    /**
     * Drops the entity and calls the no-argument onContact().
     */
    @Override
    public void onContact(Entity event)
    {
        onContact();
    }

    @Override
    public void update(float delta)
    {
        // Once dead, only the base update runs and every timer here stops.
        if (dead)
        {
            super.update(delta);
            return;
        }

        if (!isPlayerInRange())
        {
            if (hurtTimer7 <= 0)
            {
                if (!isInAir())
                {
                    requestState(WALK);
                    // Reset each walking frame so the decision countdown cannot expire while
                    // walking.
                    decisionTimer = 0.5f;
                    if (facingLeft)
                    {
                        setFacing(-1);
                        setVelocityX(knockbackSpeed);
                    }
                    else
                    {
                        setFacing(1);
                        setVelocityX(-knockbackSpeed);
                    }
                }
                else
                {
                    requestState(SWING1);
                }
            }
        }
        else
        {
            requestState(IDLE);
        }

        if (decisionTimer > 0)
        {
            decisionTimer -= delta;
            if (decisionTimer <= 0)
            {
                // Rechecks range, skips while invincible or while an attack is pending; the timer
                // is rescheduled either way.
                if (isPlayerInRange() && !isInvincible() && attackDelay <= 0)
                    startAttack();
                // Next decision in [2, 6) s plus any pending delay: random 0.5 with a fresh 0.4 s
                // delay gives 2 + 2 + 0.4 = 4.4 s.
                decisionTimer = (float) (Math.random() * 4 + 2f + attackDelay);
            }
        }

        // Starts counting in the same frame as startAttack(); fires once, on the frame it crosses
        // 0.
        if (attackDelay > 0)
        {
            attackDelay -= delta;
            if (attackDelay <= 0)
            {
                Assets.soundManager.play(effectName);
                stage.spawnAttack(facingLeft, spawnX, spawnY, projectileName, scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
            }
        }

        if (effectTimer > 0)
        {
            effectTimer -= delta;

            // Redrawn 20 units above the top every frame until the timer expires, then hidden.
            stage.showHealthBar(getHealthRatio(), getX(), getTop()+20);
            if (effectTimer <= 0)
            {
                stage.hideHealthBar();
            }
        }

        if(hurtTimer7>0)
        {
            hurtTimer7-=delta;
        }

        if (hurtTimer > 0)hurtTimer-=delta;
        if (invincibleTimer>0)invincibleTimer-=delta;

        // Pulses the effect between 0.5 and 1 opacity before the base update.
        damageEffect.setColor(1, 1, 1, pulseAlpha(delta, 1, 0.5f, 1));
        super.update(delta);
    }
}
