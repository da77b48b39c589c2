/*
 * Plays game music and sound effects by short name, looking each file up in a shared AssetManager
 * and honouring mute flags read from save data. loadMusic maps the six music names to loaded Music
 * instances. playMusic starts a track looping and records it in playingMusic, which the volume
 * methods and dispose then walk. refreshVolume reloads both mute flags and applies a volume of 0
 * or 0.5 to each recorded track, so a change to the saved settings takes effect only when
 * refreshVolume is called.
 */
package com.melvevio.games.superplatformer.sound;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.melvevio.games.superplatformer.Assets;

public class SoundManager {
    /**
     * Read only in playSound and set only by refreshVolume, so sound effects keep the old setting
     * until refreshVolume runs.
     */
    private boolean sfxMuted;
    private boolean musicMuted;
    /**
     * Holds the tracks started through playMusic and not yet stopped; the volume methods act only
     * on these.
     */
    private Array<Music> playingMusic = new Array<Music>();
    private AssetManager assets;

    public SoundManager(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * Returns null for any name outside the six tracks; for a listed name whose file is not
     * loaded, AssetManager.get throws.
     */
    private Music loadMusic(String name){
        Music music = null;
        if(name.equals("music1")) {
            music = assets.get("sounds/music/music1.ogg", Music.class);
        }else  if(name.equals("music2")) {
            music = assets.get("sounds/music/music2.ogg", Music.class);
        }else  if(name.equals("boss1")) {
            music = assets.get("sounds/music/boss1.ogg", Music.class);
        }else  if(name.equals("boss2")) {
            music = assets.get("sounds/music/boss2.ogg", Music.class);
        }else if(name.equals("boss3")) {
            music = assets.get("sounds/music/boss3.ogg", Music.class);
        }else if(name.equals("gameover")) {
            music = assets.get("sounds/music/gameover.ogg", Music.class);
        }

        return music;
    }

    public void refreshVolume(){
        sfxMuted = Assets.saveData.isSoundOff();
        musicMuted = Assets.saveData.isMusicOff();
        for(Music s: playingMusic) {
            if(musicMuted) s.setVolume(0);
            else s.setVolume(0.5f);
        }
    }

    public void playMusic(String name){
        Music music = loadMusic(name);

        // AssetManager hands back the same instance for each path, so a track that is already
        // playing is not restarted or added to the list twice.
        if(music==null || music.isPlaying()) return;
        music.setLooping(true);
        music.play();
        playingMusic.add(music);
        // Applies the current mute setting to the new track right after it starts.
        refreshVolume();
    }

    public void silenceMusic(){
        // Muted tracks are already at 0, so there is nothing to lower.
        if(musicMuted) return;
        for(Music s: playingMusic) {
            s.setVolume(0);
        }
    }

    public void stopMusic(String name){
        Music music = loadMusic(name);
        if(music!=null){
            music.stop();
            // Removal by identity relies on get returning the same instance that playMusic stored.
            playingMusic.removeValue(music,true);
        }
    }

    public void restoreMusicVolume(){
        // Keeps muted tracks at 0 instead of raising them back to 0.5.
        if(musicMuted)return;

        for(Music s: playingMusic) {
            s.setVolume(0.5f);
        }
    }

    public void playSound(String name){
        if(sfxMuted) return;

        // Any name not listed below plays nothing.
        if(name.equals("bullet_pack")) assets.get("sounds/bullet_pack.ogg", Sound.class).play();
        else if(name.equals("click")) assets.get("sounds/click.mp3", Sound.class).play();
        else if(name.equals("coin")) assets.get("sounds/coin.mp3", Sound.class).play();
        else if(name.equals("eatk_atk")) assets.get("sounds/eatk_atk.mp3", Sound.class).play();
        else if(name.equals("eatk_bear")) assets.get("sounds/eatk_bear.mp3", Sound.class).play();
        else if(name.equals("eatk_bomb")) assets.get("sounds/eatk_bomb.mp3", Sound.class).play();
        else if(name.equals("eatk_fire")) assets.get("sounds/eatk_fire.mp3", Sound.class).play();
        else if(name.equals("eatk_summon")) assets.get("sounds/eatk_summon.mp3", Sound.class).play();
        else if(name.equals("eatk_throw")) assets.get("sounds/eatk_throw.mp3", Sound.class).play();
        else if(name.equals("eatk_thunder")) assets.get("sounds/eatk_thunder.mp3", Sound.class).play();
        else if(name.equals("eatk_water")) assets.get("sounds/eatk_water.mp3", Sound.class).play();
        else if(name.equals("eatk_wave")) assets.get("sounds/eatk_wave.mp3", Sound.class).play();
        else if(name.equals("eatk_wolf")) assets.get("sounds/eatk_wolf.mp3", Sound.class).play();
        else if(name.equals("enemy_die")) assets.get("sounds/enemy_die.mp3", Sound.class).play();
        else if(name.equals("enemy_hit")) assets.get("sounds/enemy_hit.mp3", Sound.class).play();
        else if(name.equals("heal")) assets.get("sounds/heal.mp3", Sound.class).play();
        else if(name.equals("hero_attack")) assets.get("sounds/hero_attack.mp3", Sound.class).play();
        else if(name.equals("hero_buff")) assets.get("sounds/hero_buff.mp3", Sound.class).play();
        else if(name.equals("hero_skill")) assets.get("sounds/hero_skill.mp3", Sound.class).play();
        else if(name.equals("hero_unti")) assets.get("sounds/hero_unti.mp3", Sound.class).play();
        else if(name.equals("hit")) assets.get("sounds/hit.mp3", Sound.class).play();
        else if(name.equals("hit_block")) assets.get("sounds/hit_block.mp3", Sound.class).play();
        else if(name.equals("hit_bullet")) assets.get("sounds/hit_bullet.mp3", Sound.class).play();
        else if(name.equals("hit_critical")) assets.get("sounds/hit_critical.mp3", Sound.class).play();
        else if(name.equals("hit_impact")) assets.get("sounds/hit_impact.mp3", Sound.class).play();
        else if(name.equals("level_completed")) assets.get("sounds/level_completed.mp3", Sound.class).play();
    }

    public void dispose(){
        for(Music s: playingMusic) {
            s.stop();
        }
        // Tracks are stopped and removed from the list, but they stay loaded in the AssetManager
        // for the next playMusic.
        playingMusic.clear();

    }

    /**
     * Plays name as music if it is a music track, else as a sound effect.
     */
    public void play(String name){
        // A name that is neither a music track nor a listed sound falls through to playSound and
        // plays nothing.
        if(loadMusic(name)!=null) playMusic(name);
        else playSound(name);
    }

    // Other names the callers use for the members above.

    public void stop(){ dispose(); }

    public void stopMusic(){ dispose(); }

    /**
     * Reloads the mute flags from save data; it writes nothing.
     */
    public void save(){ refreshVolume(); }
}
