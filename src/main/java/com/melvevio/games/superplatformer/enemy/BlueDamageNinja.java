/*
 * Runs one melee enemy as a set of per-frame countdowns advanced by update(). These decide when to
 * start an attack, release it through stage.spawnAttack() after a delay, pause walking after hits
 * and show the health bar. Animation changes go through setState(), where HIT and ATK lock the
 * sprite until BlueDamageNinjaListener.onComplete() or a forced call clears animationLocked. The
 * glow switches between two effect images at each end of its pulse. setPlayer() and
 * setEffectSpawner() must both run before the first update().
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

public class BlueDamageNinja extends EnemyBase
{

    protected int deadFrame, hitFrame;
    /**
     * Seconds before update() lets the enemy walk again; set by hits to 1, 0.75 or 0.2.
     */
    private float hurtTimer8;
    /**
     * Walking speed: facingLeft walks at +80 on x, otherwise at -80.
     */
    protected float knockbackSpeed = 80;
    /**
     * The listener writes animationLocked directly from the same package to end a HIT or ATK lock.
     */
    protected boolean animationLocked,facingLeft;
    /**
     * -1 matches no state, so the first request always plays.
     */
    protected int animState = -1;
    /**
     * Captured in startAttack() so the attack spawns where the wind-up began.
     */
    private float spawnX;
    private float spawnY;
    private float attackDelay;
    /**
     * effectTimer shows the health bar while above 0; decisionTimer counts to the next attack
     * decision.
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
     * ATK repeats frame 7 four times so its last pose holds.
     */
    protected int[] walkFrames ={8,9,10,11,12};
    protected int[] attackFrames ={3,4,5,6,7,7,7,7};
    protected int[] hurtFrames ={13,13,14,14};
    protected int[] idleFrames= {0,0,1,1,2,2};
    protected int[] dieFrames = {16, 17, 22, 23, 15};

    protected AnimatedSprite animation;
    /**
     * blueDamageEffect is shown first; pulseAlpha() swaps between the two images at each end of
     * its swing.
     */
    private Image damageEffect, blueDamageEffect;


    public BlueDamageNinja()
    {
        super();

        hitFrame = 0;
        deadFrame = 0;
        decisionTimer = 0.5f;
        // maxSpeed equals starting health and divides it in getHealthRatio(), so a fresh enemy
        // reports 1.
        maxSpeed = 500;
        health = 500;
        damageScale = 1;

        maxRange = 175;
        armor = 5;
        defense = 5;
        powerLevel = 10;

        blueDamageEffect = new Image(Assets.getRegion("effect_damage_blue"));
        damageEffect = new Image(Assets.getRegion("effect_damage"));
        setEffectImage(blueDamageEffect);

        animation = new AnimatedSprite(Assets.getRegion("emNinjaFat"), 250, 250);
        setSize(80, 115);
        setSprite(animation);
        animation.setFrameRate(6);
        animation.setListener(new BlueDamageNinjaListener(this));
    }

    /**
     * Inclusive on both sides: the player counts from 175 left to 175 right on x, and y is
     * ignored.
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

    // swings the glow alpha between min and max, switching the effect image at each end
    private float pulseAlpha(float delta, float max, float min, int speed){
        // damageEffect is set when alpha tops out and blueDamageEffect when it bottoms out, so
        // blue shows while rising and the other while falling, except the first fall, which keeps
        // the initial blue image.
        if (glowRising)
        {
            glowAlpha += speed*delta;
            if ( glowAlpha > max)
            {
                glowAlpha = max;
                glowRising = false;
                setEffectImage(damageEffect);
            }
        }else{
            glowAlpha  -= speed*delta;
            if(glowAlpha<min)
            {
                glowAlpha = min;
                glowRising= true;
                setEffectImage(blueDamageEffect);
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

        // Attack fields read by update() when attackDelay runs out; scaleX is set to 50 here, and
        // hitCount is left as it is.
        scaleY = 25;
        knockbackX = 500;
        bounce = 0.25f;
        knockbackY = 30;
        pushBack = 0;
        scaleX = 50;
        stunOnHit = true;
        spawnX = getX();
        spawnY = getY();
        projectileName = "";
        effectName = "eatk_atk";
        // Forced, so ATK replaces a HIT animation that still holds the lock.
        setState(ATK, true);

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
                // Forced calls drop the lock; others are ignored while it holds.
                if (force) animationLocked = false;
                else return;
            }
            // The default case restores this, so unknown values leave animState as it was.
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

                // Single still frames rather than sequences.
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
        // health is read after super.onPlayerHit(), so that call's changes decide between hurt and
        // death.
        if (health > 0)
        {

            // attackDelay is left as it is here, so an attack already winding up is still released
            // after the hit.
            if(attackInfo.isStrong())
            {
                hurtTimer8 = 1;
                hurtTimer = 1.75f;
            }else{
                hurtTimer8 = 0.75f;
                hurtTimer = 0.1f;
            }
            effectTimer = 3f;
            onAnimationFrame(attackInfo.getKnockback());
            // Not forced, so a running ATK animation keeps the lock.
            requestState(HIT);
        }else{
            die();
        }
    }

    /**
     * stage must be set before update() or die() runs.
     */
    public void setEffectSpawner(AttackSpawner effectSpawner)
    {
        this.stage = effectSpawner;
    }

    /**
     * Like onPlayerHit() with a 0.2 s walking pause; a pending attack is also kept.
     */
    @Override
    public void onProjectileHit(Collision collision)
    {
        super.onProjectileHit(collision);
        if (health > 0)
        {
            hurtTimer8 = 0.2f;
            hurtTimer = 0.1f;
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
     * Used for per-frame requests so locks hold.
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
            if (hurtTimer8 <= 0)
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
                // Attacks whenever the player is in range and none is pending; invincibility is
                // not checked here.
                if (isPlayerInRange() && attackDelay <= 0)
                    startAttack();
                // Next decision in [3, 7) s plus any pending delay: random 0.25 with a fresh 0.4 s
                // delay gives 1 + 3 + 0.4 = 4.4 s.
                decisionTimer = (float) (Math.random() * 4 + 3f + attackDelay);
            }
        }

        // Same-frame countdown after startAttack(); the release fires once, on the frame it
        // crosses 0, using the captured spawn point.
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

            // Redrawn 20 units above the top every frame until the timer expires.
            stage.showHealthBar(getHealthRatio(), getX(), getTop()+20);
            if (effectTimer <= 0)
            {
                stage.hideHealthBar();
            }
        }

        if(hurtTimer8>0)
        {
            hurtTimer8-=delta;
        }

        if (hurtTimer > 0)hurtTimer-=delta;
        if (invincibleTimer>0)invincibleTimer-=delta;

        // Both images take their alpha from pulseAlpha(), swinging between 0.3 and 1.
        blueDamageEffect.setColor(1, 1, 1, pulseAlpha(delta, 1, 0.3f, 1));
        damageEffect.setColor(1, 1, 1, pulseAlpha(delta, 1, 0.3f, 1));
        super.update(delta);
    }
}
