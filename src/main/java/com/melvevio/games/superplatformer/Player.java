/*
 * Player state and control in one world body. The constructor derives the fighting numbers from
 * Assets.saveData. act() runs the timers, regenerates SP and, only while the player is alive,
 * unstunned and world.state is 1, polls input through readInput. readInput turns touch zones and
 * keys into move, jump, attack, throwAmmo and useSkill. Strikes and the skill go through strike
 * into world.hitEnemies, and thrown ammo becomes a PlayerProjectile added to the world. Damage
 * arrives through hit, which tells the world through onPlayerHurt.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvevio.games.platformer.WorldBody;
import com.melvevio.games.superplatformer.data.SaveData;

/**
 * The hero: runs, jumps, strikes what is in front of it, throws while it has ammo and spends SP on
 * a skill that strikes both sides. Its hp, power and speed come from the saved stats (vit, str,
 * agi), its cash, experience and stat points from the save data, where the level writes them back
 * at its end. Keys on the desktop: arrows or A/D to run, up, W or space to jump, J or Z to strike,
 * K or X to throw, L or C for the skill. On a touch screen: the left fifth runs left, the next
 * fifth right; in the right two fifths the top half jumps and the bottom is split in strike, throw
 * and skill.
 */
public class Player extends WorldBody {
    /**
     * Every 100 experience makes a level: 0 to 99 is level 1, and 250 is level 3.
     */
    public static final int EXP_PER_LEVEL = 100;
    public static final float MAX_SP = 100;
    /**
     * Half of MAX_SP, so a full bar pays for two skills.
     */
    static final float SKILL_COST = 50;
    /**
     * The width of a strike in front of the player; the skill reaches 2.5 times this each way.
     */
    static final float REACH = 100;

    /**
     * Provides enemy hits, adding bodies, the play state and hurt notices.
     */
    private AttackSpawner world;
    private TextureRegion region;
    int hp;
    int maxHp;
    /**
     * Starts at 0 for every new Player; refilled over time and by hits, and capped at MAX_SP.
     */
    float sp;
    int cash;
    int experience;
    int points;
    /** Shuriken (kind 0) and kunai (kind 1, twice as strong). */
    int[] ammo = new int[2];
    /** Hits in a row, each within 2 s of the last, with no hit taken. */
    int combo;
    private int power;
    private float speed;
    private boolean facingRight = true;
    /** Strikes in a row, each within 0.8 s of the last. */
    private float comboTimer;
    /**
     * Cooldown shared by strike, throw and skill; a new action starts only when it is at or below
     * 0.
     */
    private float attackTimer;
    /**
     * Set to 1 by hit. While it is positive, hits are refused and the sprite blinks.
     */
    private float invincibleTimer;
    /**
     * Set to 0.4 by a stunning hit. While it is positive, input is ignored.
     */
    private float stunTimer;
    /**
     * Positive while a speed-up lasts; move then multiplies speed by 1.5.
     */
    private float speedTimer;
    /**
     * Last frame's state of touch zones 2 to 5, stored at index zone - 2, so pressed() fires only
     * on the frame a zone goes down.
     */
    private boolean[] touched = new boolean[4];

    public Player(AttackSpawner world) {
        this.world = world;
        region = Assets.atlas.findRegion("hero");
        setSize(40, 90);
        SaveData save = Assets.saveData;
        // With vit 3, str 5 and agi 4 this gives maxHp 130, power 10 and speed 240.
        maxHp = 100 + 10 * save.getStat("vit");
        hp = maxHp;
        power = 2 * save.getStat("str");
        speed = 200 + 10 * save.getStat("agi");
        cash = save.getCash();
        experience = save.getExperience();
        // Unspent points are copied here, so addExperience adds to them.
        points = save.getStat("point");
    }

    public boolean isDead() {
        return hp <= 0;
    }

    public int getLevel() {
        // Integer division: experience 199 gives level 2.
        return experience / EXP_PER_LEVEL + 1;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The timers keep falling below zero; every check only asks whether they are positive.
        attackTimer -= delta;
        invincibleTimer -= delta;
        stunTimer -= delta;
        speedTimer -= delta;
        // SP regenerates 5 a second, so an empty bar is full after 20 s.
        sp = Math.min(MAX_SP, sp + 5 * delta);
        // Ends the combo once comboTimer, which onHit sets to 2, has run out.
        if ((comboTimer -= delta) <= 0) combo = 0;
        // When dead, stunned or outside state 1, input is skipped. On the ground the run slows by
        // 20% a frame, so a velocity of 200 falls to 160, then 128.
        if (isDead() || stunTimer > 0 || world.state != 1) {
            if (!isInAir()) velocity.x *= 0.8f;
            return;
        }
        readInput();
    }

    /** Polls the keys and the touch zones. */
    private void readInput() {
        // zone[0] and zone[1] run, 2 jumps, and 3 to 5 are strike, throw and skill. The band from
        // 0.4 to 0.6 of the width does nothing.
        boolean[] zone = new boolean[6];
        // Checks up to five fingers at once.
        for (int i = 0; i < 5; i++) {
            if (!Gdx.input.isTouched(i)) continue;
            // x is a fraction of the screen width, so the zones keep their share at any
            // resolution. getY counts from the top, so a smaller y is the top half.
            float x = (float) Gdx.input.getX(i) / Gdx.graphics.getWidth();
            boolean top = Gdx.input.getY(i) < Gdx.graphics.getHeight() / 2;
            if (x < 0.2f) zone[0] = true;
            else if (x < 0.4f) zone[1] = true;
            else if (x >= 0.6f) zone[top ? 2 : x < 0.73f ? 3 : x < 0.86f ? 4 : 5] = true;
        }
        int dir = 0;
        // Left and right pressed together cancel to 0, which stops the run.
        if (zone[0] || Gdx.input.isKeyPressed(Keys.LEFT) || Gdx.input.isKeyPressed(Keys.A)) dir--;
        if (zone[1] || Gdx.input.isKeyPressed(Keys.RIGHT) || Gdx.input.isKeyPressed(Keys.D)) dir++;
        move(dir);
        // pressed() takes only two keys, so space, the third jump key, is tested here.
        if (pressed(zone, 2, Keys.UP, Keys.W) || Gdx.input.isKeyJustPressed(Keys.SPACE)) jump();
        if (pressed(zone, 3, Keys.J, Keys.Z)) attack();
        if (pressed(zone, 4, Keys.K, Keys.X)) throwAmmo();
        if (pressed(zone, 5, Keys.L, Keys.C)) useSkill();
    }

    /** True on the frame a key or a touch zone goes down. */
    private boolean pressed(boolean[] zone, int i, int key1, int key2) {
        // touched is updated on every call, so all four pressed calls must run each frame for the
        // edge detection to work.
        boolean down = zone[i] && !touched[i - 2];
        touched[i - 2] = zone[i];
        return down || Gdx.input.isKeyJustPressed(key1) || Gdx.input.isKeyJustPressed(key2);
    }

    /** Runs left (-1), right (1) or stops (0). */
    public void move(int dir) {
        if (dir != 0) facingRight = dir > 0;
        // Speed 240 gives a velocity of 240, or 360 during a speed-up.
        velocity.x = dir * speed * (speedTimer > 0 ? 1.5f : 1);
    }

    public void jump() {
        // Only from the ground, so there is no double jump; 380 is the take-off velocity.
        if (!isInAir()) velocity.y = 380;
    }

    /** Strikes the enemies within reach in front, a plain strike at the player's power. */
    public void attack() {
        if (attackTimer > 0) return;
        // 0.3 s before the next strike, throw or skill.
        attackTimer = 0.3f;
        Assets.soundManager.playSound("hero_attack");
        // Facing right covers getX() to getX() + 100; facing left covers getX() - 100 to getX().
        float from = facingRight ? getX() : getX() - REACH;
        strike(from, from + REACH, new AttackInfo(power, false, 200));
    }

    /** Throws a kunai, or a shuriken when it has none. */
    public void throwAmmo() {
        // Kunai are used first; when none are left, the shuriken count is checked.
        int kind = ammo[1] > 0 ? 1 : 0;
        if (attackTimer > 0 || ammo[kind] == 0) return;
        attackTimer = 0.3f;
        ammo[kind]--;
        Assets.soundManager.playSound("hero_attack");
        // With power 10 the projectile carries 20 for a kunai and 10 for a shuriken, with a
        // knockback of 150.
        world.addBody(new PlayerProjectile(this, facingRight, new Collision((kind + 1) * power, 150)));
    }

    /** Spends SP on a strong strike at three times the power on both sides. */
    public void useSkill() {
        if (attackTimer > 0 || sp < SKILL_COST) return;
        // The skill sets a longer cooldown of 0.5 s.
        attackTimer = 0.5f;
        sp -= SKILL_COST;
        Assets.soundManager.playSound("hero_skill");
        // Covers 250 on each side of getX(), 500 in all, at 3 * power, so power 10 hits for 30.
        strike(getX() - 2.5f * REACH, getX() + 2.5f * REACH, new AttackInfo(3 * power, true, 500));
    }

    private void strike(float left, float right, AttackInfo info) {
        // The vertical range is the player's own height, so enemies fully above or below it are
        // missed.
        int hits = world.hitEnemies(left, right, getBottom(), getTop(), info);
        // Sound and combo happen only when at least one enemy was hit; a miss costs just the
        // cooldown.
        if (hits > 0) {
            Assets.soundManager.playSound(info.isStrong() ? "hit_critical" : "hit");
            onHit(hits);
        }
    }

    /** Counts hits for the combo and SP. */
    void onHit(int hits) {
        // Three enemies in one strike add 3 to combo and 15 SP.
        combo += hits;
        comboTimer = 2;
        sp = Math.min(MAX_SP, sp + 5 * hits);
    }

    /**
     * Takes damage and a push unless it was hit less than a second ago; answers whether it was
     * hit.
     */
    public boolean hit(int damage, float pushX, float pushY, boolean stun) {
        // A refused hit leaves hp, combo and velocity unchanged and returns false, which
        // EnemyAttack relies on to keep its damage.
        if (isDead() || invincibleTimer > 0) return false;
        // hp never goes below 0, and isDead is hp <= 0.
        hp = Math.max(0, hp - damage);
        invincibleTimer = 1;
        combo = 0;
        if (stun) stunTimer = 0.4f;
        // The push replaces the current velocity in both x and y.
        velocity.set(pushX, pushY);
        Assets.soundManager.playSound("hit_impact");
        // Called after hp has changed, so the world sees the new value.
        world.onPlayerHurt();
        return true;
    }

    public void heal(int amount) {
        // Capped at maxHp: hp 120 of 130, healed by 32, ends at 130.
        hp = Math.min(maxHp, hp + amount);
    }

    public void addCash(int amount) {
        cash += amount;
    }

    public void addAmmo(int kind, int amount) {
        // kind indexes ammo, so only 0 and 1 are valid.
        ammo[kind] += amount;
    }

    /** Runs half as fast again for seconds. */
    public void speedUp(float seconds) {
        // A new speed-up replaces the time left on a running one rather than adding to it.
        speedTimer = seconds;
    }

    /** Adds experience; each level reached gives a stat point. */
    public void addExperience(int exp) {
        // Levels gained come from comparing before and after. From 180 experience, 130 more makes
        // 310, going from level 2 to 4, so 2 points are added.
        int level = getLevel();
        experience += exp;
        points += getLevel() - level;
    }

    AttackSpawner getWorld() {
        return world;
    }

    /**
     * An invincibility time of 0.95 gives 9, so the sprite is drawn; 0.85 gives 8, so it is
     * skipped. The sprite switches every 0.1 s.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Blinks while it cannot be hit.
        if (invincibleTimer > 0 && (int) (invincibleTimer * 10) % 2 == 0) return;
        batch.draw(region, getLeft(), getBottom(), getWidth(), getHeight());
    }
}
