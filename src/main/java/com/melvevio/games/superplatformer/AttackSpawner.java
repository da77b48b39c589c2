/*
 * Runs one level as a PlatformWorld. The first update calls start, which has the level set its
 * backdrop, map path and music, then builds the map layer and its merged solids, places the player
 * and arms spawning. Each later update drops removed bodies and dead enemies that have left the
 * view, turns live enemies toward the player, and refreshes the HUD from the player's fields.
 * Enemies are built by reflection from spawn names and report their deaths by Signal to one shared
 * listener. delayCall freezes play and schedules loadLevel, which saves progress and reports exit
 * code 1 or 2.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.BaseListener;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.platformer.PlatformWorld;
import com.melvevio.games.platformer.WorldBody;
import com.melvevio.games.render.LayerActor;
import com.melvevio.games.superplatformer.data.SaveData;
import com.melvevio.games.superplatformer.enemy.EnemyBase;
import com.melvevio.games.superplatformer.hud.ComboPanel;
import com.melvevio.games.superplatformer.hud.CounterLabel;
import com.melvevio.games.superplatformer.hud.ExpPanel;
import com.melvevio.games.superplatformer.hud.HpPanel;
import com.melvevio.games.superplatformer.hud.MoneyPanel;
import com.melvevio.games.superplatformer.hud.ScorePanel;
import com.melvevio.games.superplatformer.hud.SpPanel;
import com.melvevio.games.superplatformer.hud.StagePanel;
import com.melvevio.games.superplatformer.hud.WavePanel;
import com.melvevio.games.superplatformer.services.Tracker;

/**
 * The base of every level: a PlatformWorld holding the map, the player, the enemies the level
 * spawns by name with their attacks and items, and the HUD. Play starts on the first frame: the
 * level's setup hook sets the backdrop, map path and music, then spawning is armed. The base
 * counts nothing itself: it calls the level's kill hook once for each enemy that dies and its
 * finish hook when a boss reports its defeat, and ends the level on the event handed to
 * delayCall ("level_completed" or "level_failed") once the delay has run out.
 */
public abstract class AttackSpawner extends PlatformWorld {
    /** Spawn name and enemy class, in pairs; names match ignoring case. */
    private static final String[] ENEMIES = {
            "ninja", "NinjaEnemy", "ninjapowerup", "NinjaEnemy2", "ninjasharingan", "SharinganNinjaEnemy",
            "ninjathrow", "ShurikenNinja", "ninjathrow2", "WhiteShurikenNinja", "ninjaspeed", "SpeedNinja",
            "ninjafat", "FatNinjaEnemy", "ninjafatpowerup", "DamageNinja", "ninjafatpowerup2", "BlueDamageNinja",
            "ninjafatdark", "BerserkNinja", "ninjafatsharingan", "FatNinjaEnemy2",
            "wolf", "Wolf", "bear", "Bear", "bearpowerup", "SwiftBear", "bearsharingan", "SharinganBear",
            "bearboss", "DamageBear", "bat", "Bat", "bat2", "BatEnemy", "crow", "Crow", "crowwhite", "WhiteCrow",
            "snake", "SnakeEnemy", "snakered", "RedSnakeEnemy", "bombdoll", "BombDoll",
            "clayspider", "ClaySpider", "claybird", "ClayBird", "claycentipede", "ClayCentipede",
            "naruto", "NarutoShooter", "narutojump", "NarutoBasicEnemy", "narutothrow", "NarutoEnemy",
            "narutokick", "NarutoDashEnemy", "narutosummon", "NarutoSummonEnemy",
            "tenten", "TentenEnemy", "tentenrandom", "ThrowingTentenEnemy", "tentenrandom2", "ShurikenThrower",
            "tentensummon", "BombThrower", "kakashi", "KakashiEnemy", "kakashithunder", "KakashiThunderEnemy",
            "kidomaru", "KidomaruEnemy", "puppet1", "PuppetBoss", "puppet2", "HeavyPuppetBoss", "puppet3", "Puppet3",
            "puppet1powerup", "GlowingPuppetBoss", "puppet2powerup", "Puppet2", "puppet3powerup", "PuppetBoss2",
            "sasori1", "SasoriBoss", "sasori2", "SasoriBoss2", "sasori3", "SasoriBoss3", "deidara", "SummonerBoss",
            "kisame", "KisameBoss", "itachi", "ItachiBoss", "itachiillusion", "ItachiClone"};
    /**
     * These levels get the boss tracks; every other level, survival's 0 included, gets music1 and
     * music2.
     */
    private static final int[] BOSS_LEVELS = {15, 25, 30, 40, 50, 60};
    /** The top of the map's floor. */
    static final float GROUND = 64;

    /**
     * The base only seeds spawnTimer, with 1 when play starts; moving through the spawn list is
     * left to the level.
     */
    protected int spawnIndex;
    protected float spawnTimer;
    /**
     * The base never changes these; a level counts them in onEnemyDefeated.
     */
    protected int killCount;
    protected int killTarget;
    /** Kills that end the survival wave. */
    protected int waveSize;
    protected int waveIndex;
    /** 1 while the level is played; 2 once its end is set. */
    protected int state;
    /**
     * Shown on the score panel every frame, though the base itself never raises it.
     */
    protected int score;
    /** Cash won on completion. */
    protected int bonus;
    /**
     * The base only picks this list in the constructor and plays none of it.
     */
    protected String[] musicTracks;
    /** The backdrop, drawn behind the map. */
    protected Image map;
    /**
     * The Tiled map file that start loads; setupLevel must set it, and the map must hold a tile
     * layer named ground.
     */
    protected String mapPath;

    /** 1 to 60 for the story levels, 0 for survival. */
    protected final int level;
    /** Set by the game; gets the vibrate event. */
    public Tracker tracker;
    protected Player player;
    /**
     * Set by start, so it is false only until the first update.
     */
    private boolean started;
    /**
     * Non-null once delayCall has run, and then every later end event is ignored.
     */
    private String endEvent;
    private TiledMap tmx;
    /**
     * A starting width that start replaces with the ground layer's width in pixels.
     */
    private float mapWidth = 3200;
    /**
     * Seconds of shake left; shakeScreen sets it to 0.5 and preUpdate counts it down.
     */
    private float shakeTimer;
    /**
     * healthBar lives on the game stage and scrolls with the map, while bossBar is added to the
     * HUD.
     */
    private HealthBar healthBar = new HealthBar(80);
    private HealthBar bossBar = new HealthBar(400);
    private HpPanel hpPanel = new HpPanel();
    private SpPanel spPanel = new SpPanel();
    private ExpPanel expPanel = new ExpPanel();
    private MoneyPanel moneyPanel = new MoneyPanel();
    private ScorePanel scorePanel = new ScorePanel();
    private StagePanel stagePanel = new StagePanel();
    private WavePanel wavePanel = new WavePanel();
    private ComboPanel comboPanel = new ComboPanel();
    private CounterLabel ammoLabel = new CounterLabel();

    /** Calls the level's kill hook the first time an enemy reports its death (Signal 1). */
    private final BaseListener deathListener = new BaseListener() {
        @Override
        protected void onEvent(int code, Actor actor) {
            // Any other code an enemy fires is ignored here.
            if (code != 1) return;
            // Removing the listener makes later death Signals from the same enemy do nothing, so
            // its experience and its kill count once.
            actor.removeListener(this);
            EnemyBase enemy = (EnemyBase) actor;
            // Experience is given even after the level's end is set; only the kill hook waits for
            // state 1.
            player.addExperience(enemy.getPowerLevel());
            if (state == 1) onEnemyDefeated();
        }
    };

    public AttackSpawner(int level) {
        this.level = level;
        boolean boss = false;
        // The |= over every entry flags the level if any boss level matches, so level 15 gets the
        // boss tracks.
        for (int n : BOSS_LEVELS) boss |= n == level;
        musicTracks = boss ? new String[]{"boss1", "boss2", "boss3"} : new String[]{"music1", "music2"};
        // The player exists from construction but joins the world only in start.
        player = new Player(this);
        // This is the HUD stage's 800 by 480 size, so the panels sit at fixed virtual spots, such
        // as the hp panel at (10, 440).
        float w = getWidth(), h = getHeight();
        hpPanel.setPosition(10, h - 40);
        spPanel.setPosition(10, h - 70);
        ammoLabel.setPosition(200, h - 66);
        (level == 0 ? wavePanel : stagePanel).setPosition(w / 2 - 100, h - 45);
        moneyPanel.setPosition(w - 170, h - 45);
        scorePanel.setPosition(w - 170, h - 90);
        expPanel.setPosition(w / 2 - 170, 8);
        comboPanel.setPosition(w - 150, h - 200);
        bossBar.setPosition(w / 2 - 200, h - 80);
        // This is set in survival too, where the stage panel is made but never added.
        stagePanel.setStage(level);
        for (Actor panel : new Actor[]{hpPanel, spPanel, ammoLabel, level == 0 ? wavePanel : stagePanel,
                moneyPanel, scorePanel, expPanel, comboPanel, bossBar})
            hudStage.addActor(panel);
        // The health bar goes on the game stage, not the HUD, so it is placed in world coordinates
        // over an enemy.
        addChild(healthBar);
    }

    /** Sets up the level, puts the map, its solids and the player in the world and arms spawning. */
    private void start() {
        started = true;
        // setupLevel must set map and mapPath, which the next lines read.
        setupLevel();
        backgroundStage.addActor(map);
        tmx = new TmxMapLoader().load(mapPath);
        // The cast needs the layer named ground to be a tile layer.
        TiledMapTileLayer ground = (TiledMapTileLayer) tmx.getLayers().get("ground");
        // The map width in pixels: a ground layer 100 tiles wide with 32-pixel tiles gives 3200.
        mapWidth = ground.getWidth() * ground.getTileWidth();
        // Index 0 draws the map behind every actor already on the game stage, the health bar
        // included.
        gameStage.getRoot().addActorAt(0, new LayerActor(viewCamera, tmx, "ground", gameStage.getBatch()));
        addSolids(ground);
        // y is the body's centre, so a 64-tall player stands on GROUND at y = 64 + 32 = 96, in the
        // middle of the map.
        player.setPosition(mapWidth / 2, GROUND + player.getHeight() / 2);
        addBody(player);
        // Input goes to the HUD stage alone, so actors on the game stage get no input events.
        Gdx.input.setInputProcessor(hudStage);
        state = 1;
        spawnTimer = 1;
    }

    /**
     * One static solid for each box of cells: a run of cells along a row, joined with the same run
     * in the rows above.
     */
    private void addSolids(TiledMapTileLayer layer) {
        // Greedy merging: each unused filled cell starts a box that grows right along its row,
        // then up while the whole span of the next row is filled and unused. A floor 10 cells wide
        // and 2 high becomes one solid instead of 20.
        int cols = layer.getWidth(), rows = layer.getHeight();
        // Indexed [x][y] like getCell, it marks cells already inside a box so no cell is covered
        // twice.
        boolean[][] used = new boolean[cols][rows];
        for (int y = 0; y < rows; y++)
            for (int x = 0; x < cols; x++) {
                if (used[x][y] || layer.getCell(x, y) == null) continue;
                int x2 = x;
                while (x2 + 1 < cols && !used[x2 + 1][y] && layer.getCell(x2 + 1, y) != null) x2++;
                int y2 = y;
                while (y2 + 1 < rows && isFree(layer, used, x, x2, y2 + 1)) y2++;
                for (int i = x; i <= x2; i++)
                    for (int j = y; j <= y2; j++) used[i][j] = true;
                WorldBody solid = new WorldBody();
                solid.setSize((x2 - x + 1) * layer.getTileWidth(), (y2 - y + 1) * layer.getTileHeight());
                // The box is placed by its centre: cells 2 to 4 of 32-pixel tiles span 64 to 160,
                // centred at (2 + 4 + 1) * 32 / 2 = 112.
                solid.setPosition((x + x2 + 1) * layer.getTileWidth() / 2, (y + y2 + 1) * layer.getTileHeight() / 2);
                addSolid(solid, true);
            }
    }

    /**
     * True only when every cell from x to x2 in row y is filled and not yet used, so a box grows
     * up only into a complete row.
     */
    private boolean isFree(TiledMapTileLayer layer, boolean[][] used, int x, int x2, int y) {
        for (int i = x; i <= x2; i++)
            if (used[i][y] || layer.getCell(i, y) == null) return false;
        return true;
    }

    @Override
    protected void update(float delta) {
        // Starting on the first update rather than in the constructor means a subclass has
        // finished constructing before setupLevel runs.
        if (!started) start();
        // The world's own update runs before the pruning and the HUD refresh below.
        super.update(delta);
        for (int i = 0; i < getBodies().size; i++) {
            WorldBody body = getBodies().get(i);
            // A dead enemy stays in the world while it is in view; it is dropped once outOfView is
            // set, as is any body already taken off its stage.
            if (!body.isActive() || body instanceof EnemyBase && ((EnemyBase) body).isDead() && body.outOfView)
                removeBody(body);
            else if (body instanceof EnemyBase && !((EnemyBase) body).isDead())
                ((EnemyBase) body).turnTowardPlayer();
        }
        // The cast keeps the ratio fractional, so 30 of 120 hp gives 0.25 rather than integer 0.
        hpPanel.setHp((float) player.hp / player.maxHp);
        spPanel.setSp(player.sp / Player.MAX_SP);
        expPanel.setLevel(player.getLevel());
        // This is the progress within the current level: with EXP_PER_LEVEL at 100, 250 experience
        // shows 50 / 100 = 0.5.
        expPanel.setExp((float) (player.experience % Player.EXP_PER_LEVEL) / Player.EXP_PER_LEVEL);
        moneyPanel.setValue(player.cash);
        scorePanel.setScore(score);
        wavePanel.setWave(waveIndex + 1);
        // The combo panel appears only from a combo of 2.
        comboPanel.setVisible(player.combo > 1);
        comboPanel.setCombo(player.combo);
        // Both ammo kinds share one counter.
        ammoLabel.setValue(player.ammo[0] + player.ammo[1]);
    }

    /** Keeps the player in the middle of the view, within the map, and shakes it for a while. */
    @Override
    protected void preUpdate(float delta) {
        // The view's left edge centres the player but stays between 0 and mapWidth minus the view
        // width. With an 800-wide view on a 3200 map, a player at 300 gives 0 and a player at 3100
        // gives 2400.
        float x = MathUtils.clamp(player.getX() - camera.getWidth() / 2, 0, mapWidth - camera.getWidth());
        // The view bottom stays at 0 except while shaking.
        float y = 0;
        if (shakeTimer > 0) {
            shakeTimer -= delta;
            // Shake offsets of up to 8 units are added after the clamp, so the view can briefly
            // pass the map edge.
            x += MathUtils.random(-8f, 8f);
            y = MathUtils.random(-8f, 8f);
        }
        camera.setX(x);
        camera.setY(y);
    }

    @Override
    protected void onCollision(WorldBody body1, WorldBody body2, float delta) {
        // Both bodies hear onContact, so each side of an overlapping pair reacts.
        if (body1 instanceof Entity && body2 instanceof Entity) {
            ((Entity) body1).onContact((Entity) body2);
            ((Entity) body2).onContact((Entity) body1);
        }
        // The swap puts the player or a player projectile in body1, so the checks below work for
        // either order.
        if (body2 == player || body2 instanceof PlayerProjectile) {
            WorldBody body = body1;
            body1 = body2;
            body2 = body;
        }
        // A body that is not an enemy, or an enemy that is already dead, gets only the contact
        // calls above.
        if (!(body2 instanceof EnemyBase) || ((EnemyBase) body2).isDead()) return;
        // The enemy decides what touching the player does.
        if (body1 == player) ((EnemyBase) body2).attackPlayer(player);
        else if (body1 instanceof PlayerProjectile) ((PlayerProjectile) body1).hit((EnemyBase) body2);
    }

    /**
     * Gives the hit to every live enemy whose box overlaps the given box, and answers how many it
     * reached.
     */
    int hitEnemies(float left, float right, float bottom, float top, AttackInfo info) {
        int hits = 0;
        for (int i = 0; i < getBodies().size; i++) {
            WorldBody body = getBodies().get(i);
            // Bodies taken off the stage are skipped, since they can still be in the list.
            if (!(body instanceof EnemyBase) || ((EnemyBase) body).isDead() || !body.isActive()) continue;
            // This is the same strict test as WorldBody.overlaps, on a box given by its edges, so
            // the attack needs no body of its own.
            if (body.getLeft() < right && body.getRight() > left && body.getBottom() < top && body.getTop() > bottom) {
                ((EnemyBase) body).onPlayerHit(info);
                hits++;
            }
        }
        return hits;
    }

    /** A hit on the player: vibrates when that is on, and fails the level at zero hp. */
    void onPlayerHurt() {
        if (tracker != null && Assets.saveData.isVibration()) tracker.trackEvent(Tracker.EVENT_VIBRATE);
        // A hit after death adds nothing, because delayCall keeps only the first event.
        if (player.isDead()) delayCall("level_failed", 2);
    }

    /**
     * Spawns an enemy by name at one side of the view: a trailing capital L or R picks the side,
     * else it is drawn at random. An empty or unknown name spawns nothing.
     */
    protected void spawnEnemy(String name) {
        // Only a capital suffix counts, so wolfL spawns a wolf from the left.
        boolean left = name.endsWith("L"), right = name.endsWith("R");
        if (left || right) name = name.substring(0, name.length() - 1);
        // && binds before ||, so the enemy comes from the left when the suffix says so, or on a
        // coin flip when there is no right suffix.
        boolean fromLeft = left || !right && MathUtils.randomBoolean();
        // The spawn point is 100 units beyond the view edge, so the enemy enters from off screen.
        float x = fromLeft ? camera.getX() - 100 : camera.getX() + camera.getWidth() + 100;
        // The clamp keeps spawns 100 from either map end, so when the view is at x 0, an enemy due
        // from the left appears at x 100, inside the view. It starts 150 above the ground line.
        spawnEnemy(MathUtils.clamp(x, 100, mapWidth - 100), GROUND + 150, name);
    }

    /** Spawns an enemy by name at (x, y), given the player and this spawner. */
    public void spawnEnemy(float x, float y, String name) {
        EnemyBase enemy = newEnemy(name);
        if (enemy == null) return;
        enemy.setPosition(x, y);
        // The player and spawner are handed over before the enemy joins the world.
        enemy.setPlayer(player);
        enemy.setSpawner(this);
        // The shared deathListener turns this enemy's death Signal into experience and the kill
        // hook.
        enemy.addListener(deathListener);
        addBody(enemy);
    }

    /** The enemy a spawn name stands for, or null for an empty or unknown name. */
    static EnemyBase newEnemy(String name) {
        // The loop steps by 2 over the name column; the class name beside a match is loaded from
        // EnemyBase's package through its no-argument constructor.
        for (int i = 0; i < ENEMIES.length; i += 2) {
            if (!ENEMIES[i].equalsIgnoreCase(name)) continue;
            try {
                return (EnemyBase) Class.forName(EnemyBase.class.getPackage().getName() + "." + ENEMIES[i + 1])
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A listed class that cannot be loaded or built is rethrown unchecked, unlike an
                // unknown name, which returns null.
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /**
     * Ends the level with event once delay seconds have passed; play stops at once. Only the
     * first call counts.
     */
    protected void delayCall(String event, float delay) {
        if (endEvent != null) return;
        endEvent = event;
        // State 2 stops the kill hook and onBossDefeated at once, while the load waits for the
        // delay.
        state = 2;
        // The same event comes back to loadLevel once the delay has run out.
        scheduleLoad(delay, event);
    }

    /**
     * The end of the level: cash, experience and stat points are saved; a completed level also
     * plays its sound, pays its bonus and unlocks the next story level. Then the game leaves.
     */
    @Override
    protected void loadLevel(String event) {
        SaveData save = Assets.saveData;
        // Any event other than level_completed counts as a failure.
        boolean completed = event.equals("level_completed");
        if (completed) {
            Assets.soundManager.playSound("level_completed");
            player.cash += bonus;
            // Survival, level 0, unlocks nothing.
            if (level > 0) {
                save.setLevel(level + 1);
                // The highest level only grows: replaying level 3 after reaching 10 sets level 4
                // but leaves the highest at 10.
                if (level + 1 > save.getHighestLevel()) save.setHighestLevel(level + 1);
            }
        }
        // This is saved on failure too, so cash, experience and points earned in a lost level are
        // kept.
        save.setCash(player.cash);
        save.setExperience(player.experience);
        save.setStat("point", player.points);
        // Exit code 1 means completed and 2 means failed.
        changeScreen(completed ? 1 : 2);
    }

    /** Sets map, mapPath and starts the music; called once when play starts. */
    protected void setupLevel() {
    }

    /** Called once for each enemy that dies while the level is played. */
    protected void onEnemyDefeated() {
    }

    /** Called when a boss is defeated. */
    protected void finish() {
        // finish, onFinish and restart form a chain, so a level can override any one of them and
        // still be reached from onBossDefeated.
        onFinish();
    }

    // The finish hook under the two other names the level files override.

    protected void onFinish() {
        restart();
    }

    public void restart() {
    }

    /** Puts a HUD label over the play field. */
    public void addHudActor(Actor actor) {
        hudStage.addActor(actor);
    }

    // What the enemies call.

    /**
     * An enemy's hit at (x, y), toward the right if toRight: an invisible box for an empty name,
     * else a projectile of that region flying at knockbackX for lifetime seconds. It takes damage
     * hp per hit, hitCount times, from the player it reaches, pushes the player by knockbackX and
     * knockbackY and stuns when stunOnHit. scaleX and pushBack are not used.
     */
    public void spawnAttack(boolean toRight, float x, float y, String projectileName, float damage, float scaleX,
            float knockbackX, float knockbackY, float lifetime, boolean stunOnHit, int hitCount, float pushBack) {
        // EnemyAttack gets one total damage, and damage is cut to an int before the multiply, so
        // damage 2.5 with hitCount 3 gives 2 * 3 = 6.
        addBody(new EnemyAttack(player, toRight, x, y, projectileName, (int) damage * hitCount, knockbackX,
                knockbackY, lifetime, stunOnHit));
    }

    /** The one floating health bar, at ratio, centred on x with its bottom at y. */
    public void showHealthBar(float ratio, float x, float y) {
        healthBar.setRatio(ratio);
        // The bar is centred on x, so an 80-wide bar at x 500 starts at 460.
        healthBar.setPosition(x - healthBar.getWidth() / 2, y);
        // toFront draws the bar over the enemies already on the game stage.
        healthBar.toFront();
    }

    public void hideHealthBar() {
        healthBar.setVisible(false);
    }

    public void setBossHealth(float ratio) {
        bossBar.setRatio(ratio);
    }

    public void onBossDefeated() {
        bossBar.setVisible(false);
        // Once the level's end is set, a later boss defeat only hides the bar.
        if (state == 1) finish();
    }

    public void shakeScreen() {
        // Each call restarts the half-second shake rather than adding to it.
        shakeTimer = 0.5f;
    }

    /** Adds an item an enemy drops to the world, where it falls and lands. */
    public void addActor(WorldBody item) {
        addBody(item);
    }

    /** Plays the sound effect; the volume is the sound settings' one. */
    public void playSound(String name, float volume) {
        Assets.soundManager.playSound(name);
    }

    @Override
    public void dispose() {
        super.dispose();
        // tmx is null when the level is disposed before its first update.
        if (tmx != null) tmx.dispose();
    }
}
