/*
 * Runs one melee enemy as a set of per-frame countdowns that update() reads and advances. A
 * decision timer picks when to start an attack, an attack delay releases it through
 * stage.spawnAttack(), a hurt timer stops walking after a hit, and an effect timer keeps the
 * health bar shown. Animation changes go through requestState() and setState(). There, HIT and ATK
 * lock the sprite until BerserkNinjaListener.onComplete() or a forced call clears animationLocked.
 * player and stage must be set through setPlayer() and setEffectSpawner() before the first
 * update(), and once dead, update() only hands off to the base class.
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

/**
 * Enemy driven by update() each frame: it walks while the player is out of range, idles when close, and
 * lands its attack 0.4 s after startAttack().
 */
public class BerserkNinja extends EnemyBase
{
    /**
     * Walking speed used by update(): facingLeft walks at +120 on x, otherwise at -120.
     */
    protected float knockbackSpeed = 120;

    protected int deadFrame, hitFrame;
    /**
     * Seconds left before update() lets the enemy walk again; hits set it to 1, 0.75 or 0.2 and
     * update() counts it down each frame.
     */
    private float hurtTimer6;
    /**
     * animationLocked is set by the HIT and ATK states and cleared by a forced setState() or by
     * the listener, which writes the field directly from the same package.
     */
    protected boolean animationLocked,facingLeft;
    /**
     * -1 matches no state constant, so the first request always plays an animation.
     */
    protected int animState = -1;
    /**
     * Captured by startAttack(), so the attack appears where the wind-up began even if the enemy
     * moves during the delay.
     */
    private float spawnX;
    private float spawnY;
    private float attackDelay;
    /**
     * effectTimer keeps the health bar on screen while above 0; decisionTimer counts down to the
     * next attack decision.
     */
    private float effectTimer, decisionTimer;


    /**
     * Values for setState(); any other value leaves the current state unchanged.
     */
    final public static int IDLE = 0,
            WALK = 1,
            SWING1 = 2,
            HIT = 3,
            DEAD = 4,
            DIE = 5,
            ATK = 10;


    /**
     * Frame indices into the 250 by 250 sheet cut in the constructor; ATK repeats frame 7 four
     * times so the last pose holds before the animation ends.
     */
    protected int[] walkFrames ={8,9,10,11,12};
    protected int[] attackFrames ={3,4,5,6,7,7,7,7};
    protected int[] hurtFrames ={13,13,14,14};
    protected int[] idleFrames= {0,0,1,1,2,2};
    protected int[] dieFrames = {16, 17, 22, 23, 15};

    protected AnimatedSprite animation;
    private Image berserkEffect;


    public BerserkNinja()
    {
        super();

        hitFrame = 0;
        deadFrame = 0;
        decisionTimer = 0.5f;
        // maxSpeed equals starting health and is the divisor in getHealthRatio(), so a fresh enemy
        // reports a ratio of 1.
        maxSpeed = 200;
        health = 200;
        damageScale = 1;

        maxRange = 150;
        armor = 5;
        defense = 5;
        powerLevel = 10;

        // Pulsed each frame in update() through pulseAlpha().
        berserkEffect = new Image(Assets.getRegion("effect_breserk"));
        setEffectImage(berserkEffect);

        // Frames are 250 by 250 on the sheet, while the entity itself is sized 80 by 115.
        animation = new AnimatedSprite(Assets.getRegion("emNinjaFat"), 250, 250);
        setSize(80, 115);
        setSprite(animation);
        animation.setFrameRate(6);
        animation.setListener(new BerserkNinjaListener(this));
    }

    /**
     * Both bounds are inclusive. With maxRange 150, a difference of -150 counts and 150.5 does
     * not. Only the getX() values are compared.
     */
    private boolean isPlayerInRange()
    {
        float vx = player.getX() - getX();

        return vx <=maxRange && vx>= -maxRange;
    }

    /**
     * Health divided by maxSpeed, the value drawn by stage.showHealthBar() in update().
     */
    private float getHealthRatio()
    {
        return health / maxSpeed;
    }


    /**
     * Shared pulse state: glowAlpha starts at full opacity and glowRising is false, so the glow
     * first fades down.
     */
    private boolean glowRising;
    private float glowAlpha = 1;

    // swings the glow alpha back and forth between min and max
    private float pulseAlpha(float delta, float max, float min, int speed){
        // With speed 1 and min 0.5 from update(), alpha falls from 1 to 0.5 in about 0.5 s,
        // clamps, then rises; any overshoot past a bound is dropped rather than carried over.
        if (glowRising)
        {
            glowAlpha += speed*delta;
            if ( glowAlpha > max)
            {
                glowAlpha = max;
                glowRising = false;
            }
        }else{
            glowAlpha  -= speed*delta;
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
        // Moves the enemy to a fixed x instead of stopping it: 1000 when facingLeft, 2200
        // otherwise.
        if (facingLeft) setX(1000f);
        else setX(2200f);
    }

    public void startAttack()
    {

        // Fills the inherited attack fields that update() passes to stage.spawnAttack() once
        // attackDelay runs out; scaleX and hitCount are not set here.
        scaleY = 25;
        knockbackX = 500;
        bounce = 0.25f;
        knockbackY = 30;
        pushBack = 0;
        stunOnHit = true;
        spawnX = getX();
        spawnY = getY();
        projectileName = "";
        effectName = "eatk_atk";
        // Not forced, so a HIT or ATK animation still holding the lock keeps the sprite;
        // attackDelay below is set either way.
        requestState(ATK);

        // While this is above 0, the decision step in update() will not start another attack.
        attackDelay = 0.4f;
    }

    @Override
    protected void die()
    {
        // The DIE request is forced, so it replaces a locked HIT or ATK animation.
        super.die();
        setState(DIE, true);

        setEffectImage(null);
        // Needed here because update() stops counting effectTimer once dead, so the bar would
        // otherwise stay up.
        stage.hideHealthBar();
        setEffectImage(null);
        // Flings the body: -500 on x when facingLeft, else 500, and 750 on y.
        if (facingLeft) setVelocityX(-500);
        else setVelocityX(500);
        setVelocityY(750);
        Assets.soundManager.play("enemy_die");
    }

    /**
     * Acts only when the player's y minus the enemy's bottom is below verticalRange and the x gap
     * is inside detectRange; an exact x match changes nothing. A player to the right sets
     * facingLeft with setFacing(-1), which update() turns into +knockbackSpeed, a walk toward the
     * player.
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

    /**
     * Returns at once for the current state, so the per-frame requests from update() do not restart a
     * playing loop. While a HIT or ATK animation holds the lock, only a forced call gets through.
     */
    protected void setState(int state, boolean force)
    {

        if ( animState != state)
        {
            if (animationLocked)
            {
                // A forced call drops the lock so DIE or another forced state can interrupt.
                if (force) animationLocked = false;
                else return;
            }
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
                    // SWING1 and DEAD show one still frame (hitFrame and deadFrame, both 0)
                    // instead of a sequence.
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
                    animationLocked = true;
                    break;

                case ATK:
                    animation.play(attackFrames,false);
                    animationLocked = true;
                    break;

                default:
                    // Undoes the assignment above, so animState only ever holds a state constant
                    // or -1.
                    animState = prevState;
                    break;
            }
        }
    }

    @Override
    public void onPlayerHit(AttackInfo attackInfo)
    {
        super.onPlayerHit(attackInfo);
        // health is tested after super.onPlayerHit(), so whatever that call changes decides
        // between hurt and death.
        if (health > 0)
        {

            if(attackInfo.isStrong())
            {
                hurtTimer6 = 1;
                hurtTimer = 1.75f;
            }else{
                hurtTimer6 = 0.75f;
                hurtTimer = 0.2f;
            }
            // Cancels a pending wind-up: with attackDelay at 0, update() never reaches the release
            // branch.
            attackDelay = 0;
            // Restarts the 3 s effect countdown in update(), even if one is already running.
            effectTimer = 3f;
            onAnimationFrame(attackInfo.getKnockback());
            // Not forced: if an ATK animation holds the lock, the hurt frames do not play.
            requestState(HIT);
        }else{
            die();
        }
    }

    /**
     * stage must be set before update() or die() runs, since both call it.
     */
    public void setEffectSpawner(AttackSpawner effectSpawner)
    {
        this.stage = effectSpawner;
    }

    /**
     * Same flow as onPlayerHit() with shorter pauses: walking resumes after 0.2 s.
     */
    @Override
    public void onProjectileHit(Collision collision)
    {
        super.onProjectileHit(collision);
        if (health > 0)
        {
            hurtTimer6 = 0.2f;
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
     * Must be set before update(), which reads player every frame.
     */
    public void setPlayer(Player player)
    {
        this.player = player;
    }

    /**
     * Non-forced entry for every per-frame request, so HIT and ATK locks hold.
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
     * Ignores which entity touched and hands off to the no-argument onContact().
     */
    @Override
    public void onContact(Entity event)
    {
        onContact();
    }

    @Override
    public void update(float delta)
    {
        // Once dead, the AI and all timers stop; only the base update runs, which is why die()
        // hides the bar itself.
        if (dead)
        {
            super.update(delta);
            return;
        }

        if (!isPlayerInRange())
        {
            if (hurtTimer6 <= 0)
            {
                if (!isInAir())
                {
                    requestState(WALK);
                    // Reset on every walking frame and then reduced by only one delta, so the
                    // decision countdown cannot reach 0 while walking; a decision comes about 0.5
                    // s after walking stops.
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
                // Rechecks range, skips while invincible or while an attack is pending, and
                // reschedules either way.
                if (isPlayerInRange() && !isInvincible() && attackDelay <= 0)
                    startAttack();
                // Next decision in [1, 5) s plus any pending delay: random 0.5 right after an
                // attack starts gives 0.5*4 + 1 + 0.4 = 3.4 s.
                decisionTimer = (float) (Math.random() * 4 + 1f + attackDelay);
            }
        }

        // Runs in the same frame as startAttack(), so the 0.4 s starts at once; the release
        // happens only on the frame the countdown crosses 0.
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

            // Drawn 20 units above the top on each frame while the timer runs, and hidden on the
            // frame it expires.
            stage.showHealthBar(getHealthRatio(), getX(), getTop()+20);
            if (effectTimer <= 0)
            {
                stage.hideHealthBar();
            }
        }

        if(hurtTimer6>0)
        {
            hurtTimer6-=delta;
        }

        // The inherited timers end at the first value at or below 0, not at exactly 0.
        if (hurtTimer > 0)hurtTimer-=delta;
        if (invincibleTimer>0)invincibleTimer-=delta;

        // Pulses the effect between 0.5 and 1 opacity before the base update runs.
        berserkEffect.setColor(1, 1, 1, pulseAlpha(delta, 1, 0.5f, 1));
        super.update(delta);
    }
}
