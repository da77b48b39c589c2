/*
 * Holds the game's shared resources in static fields and fills them in load. The atlas is loaded
 * at once, the fonts are built from libGDX's default font at different scales, the save data and
 * sound manager are created, and the audio files are only queued. Every field is null until load
 * runs, and a queued sound can be fetched from the manager only after it has finished loading.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvevio.games.superplatformer.data.SaveData;
import com.melvevio.games.superplatformer.sound.SoundManager;

/**
 * What the whole game shares, all static: the texture atlas, the fonts, the AssetManager with every
 * sound and music file that soundManager plays, and the save data. The game calls load() once at
 * start, then the manager's update() each frame until it answers true.
 */
public class Assets {
    public static AssetManager manager;
    public static TextureAtlas atlas;
    public static BitmapFont font;
    public static BitmapFont headerFont;
    public static BitmapFont labelFont;
    public static BitmapFont numberFont;
    public static SoundManager soundManager;
    public static SaveData saveData;

    private static final String[] SOUNDS = {"click", "coin", "eatk_atk", "eatk_bear", "eatk_bomb", "eatk_fire",
            "eatk_summon", "eatk_throw", "eatk_thunder", "eatk_water", "eatk_wave", "eatk_wolf", "enemy_die",
            "enemy_hit", "heal", "hero_attack", "hero_buff", "hero_skill", "hero_unti", "hit", "hit_block",
            "hit_bullet", "hit_critical", "hit_impact", "level_completed"};
    private static final String[] MUSIC = {"music1", "music2", "boss1", "boss2", "boss3", "gameover"};

    /**
     * Loads the atlas and makes the fonts at once (the loading screen is drawn from them), opens the
     * save data with its sound settings applied, and queues the sounds and music.
     */
    public static void load() {
        manager = new AssetManager();
        manager.load("images/game.atlas", TextureAtlas.class);
        // finishLoading blocks until the atlas is loaded; without it, the get on the next line
        // would throw.
        manager.finishLoading();
        atlas = manager.get("images/game.atlas", TextureAtlas.class);
        // The code names no font file: all four are libGDX's built-in font, at sizes that tell
        // headers and numbers from plain text.
        font = new BitmapFont();
        labelFont = new BitmapFont();
        labelFont.getData().setScale(1.2f);
        headerFont = new BitmapFont();
        headerFont.getData().setScale(1.6f);
        numberFont = new BitmapFont();
        numberFont.getData().setScale(1.4f);
        saveData = new SaveData();
        soundManager = new SoundManager(manager);
        soundManager.refreshVolume();
        // Queued on its own because it is an .ogg file, while every SOUNDS entry is an .mp3.
        manager.load("sounds/bullet_pack.ogg", Sound.class);
        // A name becomes a path by prefix and extension, so coin is queued as sounds/coin.mp3 and
        // boss1 as sounds/music/boss1.ogg.
        for (String name : SOUNDS) manager.load("sounds/" + name + ".mp3", Sound.class);
        for (String name : MUSIC) manager.load("sounds/music/" + name + ".ogg", Music.class);
    }

    /**
     * The atlas region of that name; the name the enemies use for atlas.findRegion.
     */
    public static TextureRegion getRegion(String name) {
        // findRegion answers null for a name the atlas lacks.
        return atlas.findRegion(name);
    }
}
