/*
 * Runs a fixed sequence of 51 enemy waves on top of AttackSpawner. Each wave pairs a list of enemy
 * type names with a triple of minimum spawn delay, maximum spawn delay and kill target, and two
 * master tables keep the lists and triples aligned by wave index. update counts spawnTimer down
 * while state is 1 and calls spawnNext, which passes the current entry to spawnEnemy, draws a
 * random delay and stops the timer at the end of the list. onEnemyDefeated counts kills against
 * waveSize and, once the target is met, moves to the next wave and restarts the timer; finish
 * makes the same step without checking kills, after switching music tracks. Stepping past the last
 * wave schedules a delayed "level_failed" call.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * waveIndex, spawnIndex, killCount, waveSize, spawnTimer, state and musicTracks are inherited
 * fields, so their starting values come from AttackSpawner; this class only reads them and steps
 * them between waves.
 */
public class NinjaWaveLevel extends AttackSpawner {

    /**
     * Wave 1, at index 0. Each waveParams triple below is read as {minimum delay, maximum delay,
     * kill target}.
     */
    private String[] waveTypes1 = {"ninja","ninja"};
    /**
     * Delays fall in [2, 5): a Math.random() of 0.5 gives 0.5 * (5 - 2) + 2 = 3.5. The target of 2
     * equals the two entries above, so killing both ends the wave.
     */
    private float[] waveParams1 = {2,5, 2 };

    /**
     * Eight entries for a target of 8, so every spawned ninja has to fall before wave 3 starts.
     */
    private String[] waveTypes2 = {"ninja","ninja","ninja","ninja","ninja","ninja","ninja","ninja"};
    /**
     * Delays fall in [1, 2), so spawns come faster than in wave 1.
     */
    private float[] waveParams2 = {1,2, 8 };

    /**
     * Ten entries, two of them "ninjafat", for a target of 10.
     */
    private String[] waveTypes3 = {"ninja","ninja","ninja","ninja","ninja","ninja","ninjafat","ninjafat","ninja","ninja"};
    /**
     * A random value of 0.25 gives a delay of 0.25 * (1.8 - 1) + 1 = 1.2.
     */
    private float[] waveParams3 = {1,1.8f, 10 };

    /**
     * Fifteen entries, which matches the target of 15 below.
     */
    private String[] waveTypes4 = {"naruto","naruto","ninja","naruto","naruto","naruto","ninja","naruto","ninja","naruto","naruto","ninja","naruto","ninja","naruto"};
    /**
     * Delays fall in [1, 1.5).
     */
    private float[] waveParams4 = {1,1.5f, 15 };

    private String[] waveTypes5 = {"ninja","ninja","ninja","ninjathrow","ninja","ninja","ninjathrow","ninja","ninjathrow","ninja","ninjafat","ninjathrow","ninja","ninjafat","ninjathrow","ninja","ninja"};
    /**
     * Here the list holds 17 entries but 12 kills end the wave. onEnemyDefeated resets spawnIndex at
     * the 12th kill, so entries still unspawned by then are dropped.
     */
    private float[] waveParams5 = {1, 1.5f, 12 };

    /**
     * Eighteen entries against a target of 13, so the last entry, at spawnIndex 17, appears only
     * if 17 spawns happen before the 13th kill.
     */
    private String[] waveTypes6 = {"ninjafat","ninja","ninjafat","ninjathrow","ninja","ninjathrow","ninja","ninja","ninja","ninjafat","ninja","ninjathrow","ninjathrow","ninjathrow","ninjafat","ninja","ninja","ninjafatpowerup"};
    /**
     * The target of 13 is lower than the list length, as in wave 5.
     */
    private float[] waveParams6 = {1, 1.5f, 13 };

    //wolf pack


    private String[] waveTypes7 = {"wolf","wolf","wolf","wolf","wolf","wolf","wolf","wolf","wolf","wolf",
    "wolf","wolf","wolf","wolf","wolf","wolf","wolf","wolf","wolf","wolf"};
    /**
     * The gap is only 0.25 * random + 0.25, so a new wolf arrives every 0.25 to 0.5 of dt time.
     * There are twenty wolves for a target of 20.
     */
    private float[] waveParams7 = {0.25f,.5f, 20 };

    /**
     * Twenty-two entries against a target of 20, so the last two may never spawn.
     */
    private String[] waveTypes8 = {"ninja","wolf","wolf","ninja","ninja","wolf","wolf","ninja","wolf","wolf","ninjathrow","wolf","ninja","ninjafat","ninja","wolf","ninjafat","ninjathrow","wolf","wolf","ninja","wolf"};
    /**
     * Delays fall in [0.5, 0.75).
     */
    private float[] waveParams8 = {0.5f,.75f, 20 };

    /**
     * Twenty-five entries against a target of 20.
     */
    private String[] waveTypes9 = {"ninjafat","wolf","wolf","ninjathrow","wolf","ninjafat","ninjathrow","ninjathrow","wolf","wolf","wolf","ninja","ninja",
            "ninjafatpowerup","ninjafatpowerup","wolf","wolf","wolf","ninjathrow","ninjathrow","ninja","wolf","wolf","ninja","wolf"};
    /**
     * Delays fall in [0.5, 1).
     */
    private float[] waveParams9 = {0.5f,1f, 20 };

    //snake

    private String[] waveTypes10 = {"snake","ninjathrow","ninjathrow","snake","snake","ninjathrow","ninjathrow","snake",
    "snake","snake","ninjathrow","ninjathrow","snake","snake","ninjathrow","ninjathrow","snake","snake","snake","ninjathrow","snake","ninjathrow","snake",
    "ninjathrow","snake","snake","ninjathrow","snake","ninjathrow","snake","ninjathrow","snake","ninjathrow","ninjathrow","snake","snake"
    };
    /**
     * The target of 20 is lower than the length of the snake and ninjathrow list above it.
     */
    private float[] waveParams10 = {0.5f,1f, 20 };

    //sasori1

    private String[] waveTypes11 = {"ninja","ninja","ninjapowerup","ninjapowerup","","","sasori1"};
    /**
     * A kill target of 0 makes onEnemyDefeated ignore kills. This wave can only move on through
     * finish.
     */
    private float[] waveParams11 = {0.75f,1, 0 };

    /**
     * Empty entries use a spawn slot like any other. spawnNext still passes them to spawnEnemy,
     * advances spawnIndex and draws a new delay, so each one widens the gap between named spawns.
     */
    private String[] waveTypes12 = {"ninjafat","ninjafat","ninjafatpowerup","ninjafat","ninjafat","ninjafatpowerup","ninjafatpowerup",
                    "","","ninjafat","ninjafatpowerup","ninjafat","ninjafat","ninjafat","ninjafatpowerup","ninjafat","ninjafat","","",
                    "ninjafatpowerup","ninjafatpowerup","","",
    };
    /**
     * The target of 17 equals the count of non-empty names above: 7 in the first row, 8 in the
     * second and 2 in the third.
     */
    private float[] waveParams12 = {0.5f,1, 17 };

    // speed ninja
    private String[] waveTypes13 = {"ninjaspeed","ninjaspeed","ninjaspeed","ninjaspeed","tenten","ninjaspeed","ninjaspeed","ninjathrow","ninjaspeed","ninjathrow",
            "ninjaspeed","tenten","ninjaspeed","ninjaspeed","ninjafatpowerup","tenten","ninjaspeed","ninja","ninjaspeed","ninja","ninjaspeed"};
    /**
     * Delays fall in [0.75, 1.25), with 21 entries for a target of 15.
     */
    private float[] waveParams13 = {0.75f,1.25f, 15 };

    //naruto
    private String[] waveTypes14 = {"narutothrowL","narutothrowR","naruto","naruto","naruto","naruto","naruto","naruto","naruto","naruto","narutothrowR","narutothrowL","naruto","naruto","naruto"};
    /**
     * 0.55 * (1 - 0.55) ... a random value of 0.5 gives 0.5 * 0.45 + 0.55 = 0.775.
     */
    private float[] waveParams14 = {0.55f,1f, 15 };

    //snake+ninja
    private String[] waveTypes15 = {"ninja","ninja","snake","ninjathrow","ninjathrow","snake","ninja","ninjathrow","ninjathrow","ninjathrow","ninja","ninja","snake","ninjathrow","ninjathrow",
    "snake","ninja","snake","ninja","ninja","ninja","ninjathrow","snake","ninjathrow","ninjathrow","ninjathrow","ninja","ninja","snake","ninjathrow","ninjathrow","snake","ninja"};
    /**
     * The same timing as wave 14, with a longer list and a target of 20.
     */
    private float[] waveParams15 = {0.55f,1f, 20 };

    // more powerup
    private String[] waveTypes16 = {"ninja","ninja","ninjafat","ninjapowerup","ninjafat","ninja","ninja","ninjapowerup","ninjapowerup","ninjafat","ninjathrow","ninjathrow",
                    "ninja","ninja","ninjafat","ninjapowerup","ninjafat","ninjathrow","ninjathrow","ninja","ninjapowerup","ninjafat","ninjapowerup","ninjapowerup"};
    /**
     * Twenty-four entries against a target of 20.
     */
    private float[] waveParams16 = {0.55f,1f, 20 };

    /**
     * Twenty-seven entries, which gives a margin of seven over the target below.
     */
    private String[] waveTypes17 = {"ninja","ninjapowerup","ninjapowerup","ninjafat","ninjafat","ninjathrow","ninjathrow",
            "ninja","ninjapowerup","ninjapowerup","ninjafat","ninjafatpowerup","ninjathrow","ninjathrow","ninjathrow","ninja","ninjapowerup",
            "ninjapowerup","ninja","ninjafat","ninjathrow","ninjathrow","ninja","ninjapowerup",
            "ninjapowerup","ninjafatpowerup","ninjafatpowerup"};
    /**
     * The same timing as waves 14 to 16.
     */
    private float[] waveParams17 = {0.55f,1f, 20 };

    // puppet 1
    private String[] waveTypes18 = {"ninja","ninja","ninjapowerup","ninjafat","","puppet1","","","ninjathrow2","ninjathrow2",
    "","","ninja","ninja","ninjafatpowerup","ninjafatpowerup","","","","puppet1","","","ninjathrow2","ninjathrow2",
            "","","ninjathrow2","ninjathrow2",
    "","","ninja","ninja","puppet1","ninjathrow2","ninjapowerup","ninjapowerup",
    "","","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjafatpowerup","puppet1",
    "","","ninja","ninjapowerup","ninja"
    };
    /**
     * Waves 18, 19 and 20 share one slot layout and this same triple. Only the puppet name
     * differs.
     */
    private float[] waveParams18 = {0.5f,1.25f, 20 };

    // puppet 2
    private String[] waveTypes19 = {"ninja","ninja","ninjapowerup","ninjafat","","puppet2","","","ninjathrow2","ninjathrow2",
            "","","ninja","ninja","ninjafatpowerup","ninjafatpowerup","","","","puppet2","","","ninjathrow2","ninjathrow2",
            "","","ninjathrow2","ninjathrow2",
            "","","ninja","ninja","puppet2","ninjathrow2","ninjapowerup","ninjapowerup",
            "","","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjafatpowerup","puppet2",
            "","","ninja","ninjapowerup","ninja"
    };
    /**
     * Identical to waveParams18.
     */
    private float[] waveParams19 = {0.5f,1.25f, 20 };

    // puppet 3
    private String[] waveTypes20 = {"ninja","ninja","ninjapowerup","ninjafat","","puppet3","","","ninjathrow2","ninjathrow2",
            "","","ninja","ninja","ninjafatpowerup","ninjafatpowerup","","","","puppet3","","","ninjathrow2","ninjathrow2",
            "","","ninjathrow2","ninjathrow2",
            "","","ninja","ninja","puppet3","ninjathrow2","ninjapowerup","ninjapowerup",
            "","","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjafatpowerup","puppet3",
            "","","ninja","ninjapowerup","ninja"
    };
    /**
     * Identical to waveParams18.
     */
    private float[] waveParams20 = {0.5f,1.25f, 20 };

    // puppet 4
    private String[] waveTypes21 = {"ninjapowerup","ninjapowerup","ninjapowerup","ninjapowerup","ninjathrow2","ninjathrow2","ninjathrow2",
            "ninjathrow2","ninjapowerup","ninjapowerup","ninjapowerup","ninjapowerup",
            "","","puppet1","sasori2","puppet2","puppet3" };
    /**
     * A second kill target of 0. Waves 11, 21, 26, 36, 41 and 51 all use 0, so each of them leaves
     * only through finish.
     */
    private float[] waveParams21 = {0.5f,1.25f, 0 };

    // snake red
    private String[] waveTypes22 = {"snake","snake","snakered","snakered","snake","","snake","snake","snakered","snakered",
            "snake","","snake","snake","snakered","snakered",
            "snake","","snake","snakered","snakered","snakered","snakered"
    };
    /**
     * The list mixes snake and snakered with spacer slots. The target of 20 is lower than its 23
     * entries.
     */
    private float[] waveParams22 = {0.5f,1.25f, 20 };

    //bomb doll
    private String[] waveTypes23 = {"bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll"
    };
    /**
     * Forty-five bombdoll entries, but 15 kills end the wave.
     */
    private float[] waveParams23 = {0.5f,1.25f, 15 };

    //puppet 5
    private String[] waveTypes24 = {"ninja","ninja","ninjapowerup","ninjapowerup","ninjathrow","puppet1","","","ninjathrow2","ninjathrow2",
            "ninjafat","ninja","ninja","ninjafatpowerup","puppet2","","","ninjathrow2","ninjathrow2","ninja","ninja",
            "ninjapowerup","ninjapowerup","ninjathrow","puppet3"
    };
    /**
     * Twenty-five entries against a target of 15.
     */
    private float[] waveParams24 = {0.5f,1.25f, 15 };

    //snake all powerup
    private String[] waveTypes25 = {"snake","snake","ninjapowerup","ninjapowerup","ninjapowerup","puppet1powerup","puppet2powerup","puppet3powerup"};
    /**
     * Eight entries for a target of 8, so every spawn counts.
     */
    private float[] waveParams25 = {0.5f,1.25f, 8 };

    //sasori 2
    private String[] waveTypes26 = {"bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","","","sasori3"};
    /**
     * Target 0: killing the ten bombdolls does not advance the wave.
     */
    private float[] waveParams26 = {0.5f,1.25f, 0 };

    // bear 1
    private String[] waveTypes27 = {"bear","bear","snakered","bear","bear","snakered","bear","bear","snakered","bear","bear","snakered",
            "bear","bear","snakered","bear","bear","snakered","snakered","snakered"
    };
    /**
     * Twenty entries for a target of 20.
     */
    private float[] waveParams27 = {0.5f,1.5f, 20 };

    // bear 2
    private String[] waveTypes28 = {"snakered","snakered","bear","bear","bear","wolf","wolf","tentenrandom","bear","bear","tentenrandom",
            "bear","bear","bear","tentenrandom","wolf","wolf","snakered","tentenrandom","bear","bear","bear","snakered","snakered","tentenrandom"
    };
    /**
     * Twenty-five entries against a target of 20.
     */
    private float[] waveParams28 = {0.5f,1.5f, 20 };

    //bear 3
    private String[] waveTypes29 = {"bear","tentenrandom","bear","bear","tentenrandom","bear","bear","tentenrandom","snakered","snakered","","","tentenrandom","bearpowerup",
            "bearpowerup","","","tentenrandom","snakered","snakered","","","tentenrandom","","","bearboss","tentenrandom","","","","","tentenrandom","","","","",
    "tentenrandom","","","","","tentenrandom","","","",""
    };
    /**
     * The list is long but mostly spacer slots, and 12 kills end the wave.
     */
    private float[] waveParams29 = {0.5f,1.5f, 12 };

    // naruto jump + Summon
    private String[] waveTypes30 = {"narutojump","narutojump","narutojump","narutojump","narutojump","narutosummonL","narutosummonR","narutojump","narutojump","narutojump",
            "narutojump","narutojump","narutojump","narutojump","narutojump","narutojump","narutojump","narutojump","narutojump","narutojump",
    "narutojump","narutojump","narutojump","narutojump","narutojump","narutojump","narutojump"
    };
    /**
     * Twenty-seven entries against a target of 15.
     */
    private float[] waveParams30 = {0.5f,1.5f, 15 };

    // clay spider
    private String[] waveTypes31 = {"clayspider","clayspider","clayspider","clayspider","clayspider","clayspider","clayspider",
            "clayspider","clayspider","clayspider","clayspider","clayspider","clayspider","clayspider","clayspider","clayspider",
            "clayspider","clayspider","clayspider","clayspider","clayspider","clayspider","clayspider","clayspider","clayspider"};
    /**
     * Twenty-five clayspider entries against a target of 15.
     */
    private float[] waveParams31 = {0.5f,1.5f, 15 };

    // claybird

    private String[] waveTypes32 = {"claybird","clayspider","clayspider","clayspider","clayspider","ninjathrow2","ninjathrow2","claybird","ninja","ninja","ninjapowerup","ninjapowerup",
            "claybird","clayspider","clayspider","clayspider","clayspider","claybird","clayspider","clayspider","clayspider","clayspider","claybird","clayspider","clayspider","clayspider","clayspider"};
    /**
     * Twenty-seven entries against a target of 15.
     */
    private float[] waveParams32 = {0.5f,1.5f, 15 };

    // claycentipede
    private String[] waveTypes33 = {"claycentipede","","","claycentipede","","","claycentipede","","","claycentipede","","","claycentipede","claycentipede","claycentipede","claycentipede"};
    /**
     * The target of 8 equals the eight claycentipede entries, with two spacer slots after each of
     * the first four.
     */
    private float[] waveParams33 = {0.5f,1.5f, 8 };

    // clay mix 1
    private String[] waveTypes34 = {"clayspider","clayspider","clayspider","clayspider","clayspider","ninjathrow2","ninjathrow2","claycentipedeL","claycentipedeR","ninjafatpowerup",
            "claybirdL","claybirdR","ninja","ninja","ninjapowerup","ninjapowerup","clayspider"};
    /**
     * Seventeen entries against a target of 15.
     */
    private float[] waveParams34 = {0.5f,1.5f, 15 };

    // clay mix 2
    private String[] waveTypes35 = {"ninja",
            "ninjapowerup","ninjapowerup","ninjafatpowerup","ninjafatpowerup","ninjathrow2","ninjathrow2","claycentipedeR","claycentipedeL","ninjafatpowerup",
            "claybirdR","claybirdL","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjapowerup","ninjafatpowerup","ninjapowerup","ninjafatpowerup",
            "clayspider","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","claycentipedeR","claycentipedeL","ninjafatpowerup","claybirdR","claybirdL"
    };
    /**
     * Thirty entries against a target of 20.
     */
    private float[] waveParams35 = {0.5f,1.5f, 20 };

    // dei dara
    private String[] waveTypes36 = {"clayspider","clayspider","clayspider","clayspider","clayspider","claybirdL","claybirdR","","",
    "claycentipedeL","claycentipedeR","","","","","deidara"
    };
    /**
     * Target 0: this wave moves on only through finish.
     */
    private float[] waveParams36 = {0.5f,1.5f, 0 };

    // kidomaru
    private String[] waveTypes37 = {"kidomaru","","","","","kidomaru","","","","","kidomaru","","","","","kidomaru","","","","","kidomaru","kidomaru"};
    /**
     * The target of 6 equals the six kidomaru entries. Four spacer slots separate each of the
     * first five.
     */
    private float[] waveParams37 = {0.5f,1.5f, 6 };

    // dark ninja
    private String[] waveTypes38 = {"ninjafatdark","ninjafatdark","","","ninjafatdark","ninjafatdark","","","ninjafatdark","ninjafatdark","","","ninjafatdark","ninjafatdark",
            "","","ninjafatdark","ninjafatdark"
    };
    /**
     * The target of 10 equals the ten ninjafatdark entries, which come in pairs with two spacer
     * slots between pairs.
     */
    private float[] waveParams38 = {0.5f,1.5f, 10 };

    // bat clouds
    private String[] waveTypes39 = {"bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2",
            "bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2","bat2"
    };
    /**
     * Twenty-five bat2 entries against a target of 20.
     */
    private float[] waveParams39 = {0.5f,1.25f, 20 };

    // dark mix
    private String[] waveTypes40 = {"ninjafatpowerup","ninjafatpowerup","ninjafatdark","ninjafatdark","tentenrandom2","ninjafatdark","bat2","bat2",
            "bat2","bat2","bat2","ninjathrow2","ninjathrow2","ninjafatdark","ninjafatdark","ninjafatdark","ninjafatdark","ninjafatdark",
            "ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjafatdark","ninjafatdark","ninjafatdark","ninjafatdark","ninjafatdark"
    };
    /**
     * Delays fall in [0.5, 1).
     */
    private float[] waveParams40 = {0.5f,1f, 20 };

    // kisame
    private String[] waveTypes41 = {"bat2","bat2","bat2","bat2","bat2","bat2","bat2",
            "bat2","bat2","bat2","ninjafatdarkL","ninjafatdarkR","","","","","","","","","","","kisame"
    };
    /**
     * Target 0: this wave moves on only through finish.
     */
    private float[] waveParams41 = {0.5f,1f, 0 };

    // sharingan 1
    private String[] waveTypes42 = {"ninja","ninja","ninjaspeed","ninjaspeed","ninjasharingan","ninjathrow2","ninjathrow2","ninja","ninjaspeed","ninja","ninjaspeed","ninjathrow2",
    "ninjasharingan","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","ninjaspeed","ninjaspeed","ninjasharingan","ninjaspeed","ninjasharingan"
    };
    /**
     * Twenty-six entries against a target of 15.
     */
    private float[] waveParams42 = {0.5f,1.25f, 15 };

    // crow
    private String[] waveTypes43 = {"crow","crow","crow","crow","crow","","crow","crow","crow","crow","crow","","crow","crow","crow","crow","crow","",
            "crow","crow","crow","crow","crow","","crow","crow","crow","crow","crow","","crow","crow","crow","crow","crow","",
            "crow","crow","crow","crow","crow",""
    };
    /**
     * Crows come in groups of five, each group followed by a spacer slot, with a target of 25.
     */
    private float[] waveParams43 = {0.5f,1f, 25 };

    // fat ninja sharingan
    private String[] waveTypes44 = {"ninjafatsharingan","ninjafatsharingan","ninjafatsharingan","ninjafatsharingan","ninjafatsharingan",
    "","","ninjafatsharingan","ninjafatsharingan","ninjafatsharingan","ninjafatsharingan","ninjafatsharingan"
    };
    /**
     * The target of 10 equals the ten ninjafatsharingan entries.
     */
    private float[] waveParams44 = {0.5f,1.25f, 10 };

    // mix crow
    private String[] waveTypes45 = {"crow","crow","crow","crow","crow","","","ninja","ninja","ninjasharinganR","ninjasharinganL","ninjafatpowerup",
            "crow","crow","crow","crow","crow","","ninjapowerup","ninjapowerup","ninjafatdark","ninjasharinganL","ninjasharinganR","crow","crow","crow","crow","crow",
            "","ninjasharingan","ninjasharingan","ninjasharingan","ninjasharingan","ninjasharingan"
    };
    /**
     * The list mixes crows and ninjas, with a target of 25.
     */
    private float[] waveParams45 = {0.5f,1f, 25 };

    // crow white
    private String[] waveTypes46 = {"crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite",
            "crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite","crowwhite"
    };
    /**
     * The target of 20 equals the twenty crowwhite entries.
     */
    private float[] waveParams46 = {0.5f,1f, 20 };

    // crow mix 1
    private String[] waveTypes47 = {"ninjasharingan","ninjasharingan","crow","ninjafatsharingan","crowwhite","ninjathrow2","ninjathrow2","crow","crow","crowwhite","crowwhite","ninjafatpowerup",
    "ninjathrow2","ninjathrow2","ninjapowerup","ninjapowerup","ninjafatdark","ninjafatsharinganL","ninjafatsharinganR","crow","crow","crowwhite","crowwhite","crowwhite","ninjathrow2",
            "ninjathrow2","ninjathrow2","ninjasharingan","ninjasharingan","crow","ninjafatsharingan","crowwhite","crow","crowwhite","crow","crowwhite","crowwhite","ninjathrow2","ninjathrow2"
    };
    /**
     * Thirty-nine entries against a target of 25.
     */
    private float[] waveParams47 = {0.5f,1f, 25 };

    // bear sharingan
    private String[] waveTypes48 = {"bearsharingan","bearsharingan","bearsharingan","bearsharingan","bearsharingan","","","bearsharingan",
            "bearsharingan","bearsharingan","bearsharingan","bearsharingan"
    };
    /**
     * The target of 10 equals the ten bearsharingan entries.
     */
    private float[] waveParams48 = {0.5f,1.25f, 10 };

    private String[] waveTypes49 = {"crow","crow","crowwhite","crowwhite","crowwhite","bear","bear","crowwhite","bearsharinganR","bearsharinganL","crow","bear",
            "crow","bearsharinganL","crowwhite","crowwhite","crow","crowwhite","bearsharinganR","bearsharinganL","crow","crow","crowwhite","crowwhite","crowwhite"
    };
    /**
     * Twenty-five entries for a target of 25.
     */
    private float[] waveParams49 = {0.5f,1.25f, 25 };

    //itachi mix 1

    private String[] waveTypes50 = {"ninjasharingan","ninjasharingan","ninjasharingan","crow","crowwhite","ninjathrow2","ninjathrow2","ninjafatsharingan",
            "crow","crow","crowwhite","bearsharingan","","ninjathrow2","ninjathrow2","ninjathrow2","crow","ninjasharingan","ninjasharingan","ninjasharingan","ninjasharingan",
    "crow","crowwhite","ninjafatsharingan","crow","crowwhite","","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2",
            "bearsharingan","crow","crowwhite","ninjasharingan","ninjasharingan"
    };
    /**
     * The list mixes sharingan enemies and crows, with a target of 25.
     */
    private float[] waveParams50 = {0.5f,1f, 25 };

    // itachi 1

    private String[] waveTypes51 = {"crow","crow","crowwhite","crowwhite","","","","ninjasharinganL","ninjasharinganR","ninjasharingan",
            "","","ninjafatsharinganR","ninjafatsharinganL","","","","","","crowwhite",
    "","","","","","itachi"
    };
    /**
     * This is the last wave, at index 50, with a target of 0. A finish call here steps waveIndex
     * to 51, which schedules "level_failed".
     */
    private float[] waveParams51 = {0.5f,1f, 0 };


    /**
     * Java runs instance field initializers in textual order, so this table must stay below the
     * waveTypes fields; moved above them, it would capture null references. Its index is the wave
     * number minus one.
     */
    protected String[][] allWaveTypes =
            {
                    waveTypes1,waveTypes2,waveTypes3,waveTypes4,waveTypes5,waveTypes6,waveTypes7,
                    waveTypes8,waveTypes9,waveTypes10,waveTypes11,waveTypes12,waveTypes13,waveTypes14,waveTypes15,
                    waveTypes16,waveTypes17,waveTypes18,waveTypes19,waveTypes20,waveTypes21,waveTypes22,
                    waveTypes23,waveTypes24,waveTypes25,waveTypes26,waveTypes27,waveTypes28,waveTypes29,waveTypes30,
                    waveTypes31,waveTypes32,waveTypes33,waveTypes34,waveTypes35,waveTypes36,waveTypes37,waveTypes38,
                    waveTypes39,waveTypes40,waveTypes41,waveTypes42,waveTypes43,waveTypes44,waveTypes45,waveTypes46,
                    waveTypes47,waveTypes48,waveTypes49,waveTypes50,waveTypes51
                    };

    /**
     * Must list its triples in the same order and count as allWaveTypes, because both tables are
     * read with the same waveIndex. Entry [2] is cast to int when it is used as the kill target.
     */
    protected float[][] allWaveParams =
            {
                    waveParams1,waveParams2,waveParams3,waveParams4,waveParams5,waveParams6,waveParams7,
                    waveParams8,waveParams9,waveParams10,waveParams11,waveParams12,waveParams13,waveParams14,waveParams15,
                    waveParams16,waveParams17,waveParams18,waveParams19,waveParams20,waveParams21,waveParams22,waveParams23,
                    waveParams24,waveParams25,waveParams26,waveParams27,waveParams28,waveParams29,waveParams30,waveParams31,
                    waveParams32,waveParams33,waveParams34,waveParams35,waveParams36,waveParams37,waveParams38,waveParams39,
                    waveParams40,waveParams41,waveParams42,waveParams43,waveParams44,waveParams45,waveParams46,waveParams47,
                    waveParams48,waveParams49,waveParams50,waveParams51
            };



    /**
     * super(0) runs before any field initializer in this class, so both wave tables are still null
     * while AttackSpawner's constructor runs. waveSize can only be read from them here in the
     * body.
     */
    public NinjaWaveLevel() {
        super(0);
        // Reads the kill target for whatever waveIndex the superclass left set. The int cast drops
        // any fraction.
        waveSize = (int)allWaveParams[waveIndex][2];
    }

    /**
     * Called only from update when the countdown expires, so it spawns at most one entry per
     * expiry.
     */
    private void spawnNext()
    {
        // This guard keeps the table lookups in bounds once waveIndex has stepped past the last
        // wave.
        if (waveIndex < allWaveTypes.length)
        {
            // spawnIndex is always below the list length here, because the reset below returns it
            // to 0 as soon as it reaches the end.
            spawnEnemy(allWaveTypes[waveIndex][spawnIndex]);
            // Draws a delay in [min, max). With {0.5, 1.25}, a random value of 0.4 gives 0.4 *
            // 0.75 + 0.5 = 0.8.
            spawnTimer = (float)Math.random() * ( allWaveParams[waveIndex][1] - allWaveParams[waveIndex][0]) + allWaveParams[waveIndex][0];
            spawnIndex++;

            // Once the last entry is out, spawning stops. A timer of 0 fails update's "> 0" check,
            // so nothing counts down until onEnemyDefeated or finish sets spawnTimer to 2.
            if (spawnIndex >= allWaveTypes[waveIndex].length) // no more
            {
                spawnTimer = 0;
                spawnIndex = 0;
            }
        }

    }

    /**
     * The superclass update runs first, and then the spawn countdown runs on the same dt.
     */
    @Override
    protected void update(float dt) {
        super.update(dt);
        // Spawning advances only while the inherited state equals 1. In any other state the timer
        // is frozen, not reset.
        if (state == 1)
        {
            // A timer at 0 means the spawn list is used up or no wave has started, so nothing is
            // counted down.
            if (spawnTimer > 0)
            {
                spawnTimer -= dt;
                // Overshoot is not carried forward. With a timer of 0.1 and a dt of 0.25, the
                // timer reaches -0.15 and spawnNext replaces it with a fresh delay, so at most one
                // spawn happens per update.
                if (spawnTimer <= 0) {
                    spawnNext();
                }
            }
        }
    }

    /**
     * Sets the map image, the map file path and a random music track. mapPath and map are
     * inherited fields.
     */
    @Override
    protected void setupLevel() // override for custom resources path
    {
        map = new Image( Assets.atlas.findRegion("mission_dungeon2"));
        mapPath = "tiled/level.tmx";
        // floor(random * length) picks an index from 0 to length - 1. With 3 tracks, a random
        // value of 0.7 gives floor(2.1) = 2.
        Assets.soundManager.playMusic(musicTracks[(int) Math.floor((float) Math.random() * musicTracks.length)]);
    }

    /**
     * Each call counts one kill toward the current wave, whichever wave spawned the enemy, so
     * enemies left over from an earlier wave also count.
     */
    @Override
    protected void onEnemyDefeated()
    {
        if (waveSize == 0)
            return; // wave without a kill target

        killCount++;
        // With waveSize 2 in wave 1, the first kill makes killCount 1 and the second makes it 2,
        // which meets the target.
        if (killCount >= waveSize) // end of wave
        {

            waveIndex++;

            // There are 51 waves, so index 50 is the last. Stepping to 51 schedules "level_failed"
            // one delay unit later and sets up no new wave.
            if (waveIndex >= allWaveTypes.length)
            {
                delayCall("level_failed",1);// not finish level
            }
            else
            {
                // Resetting spawnIndex drops any entries of the finished wave that are still
                // unspawned.
                spawnIndex = 0;
                killCount = 0;
                // This read comes after waveIndex++, so it takes the new wave's target. Reading it
                // earlier would keep the old target.
                waveSize = (int)allWaveParams[waveIndex][2];
                // The timer must become positive, because spawnNext may have set it to 0 at the
                // end of the old list, and update ignores a timer of 0.
                spawnTimer = 2;  // short delay before the next wave's first spawn

                // The superclass handler runs only on a wave change, once per wave, and not on
                // every kill.
                super.onEnemyDefeated();


            }
        }
    }

    /**
     * Advances the wave without looking at waveSize or killCount, so it also moves on mid-wave.
     * This is the only way out of the waves with a target of 0.
     */
    @Override
    public void finish() {
        // The superclass finish runs before the music change and the wave step.
        super.finish();
        Assets.soundManager.stopMusic();
        // The random index is drawn the same way as in setupLevel, so the same track may be picked
        // again.
        Assets.soundManager.playMusic(musicTracks[(int) Math.floor((float) Math.random() * musicTracks.length)]);

        // This steps the wave independently of onEnemyDefeated. Each call moves exactly one wave
        // forward.
        waveIndex++;

        // Stepping past index 50 schedules "level_failed", just as onEnemyDefeated does.
        if (waveIndex >= allWaveTypes.length)
        {
            delayCall("level_failed",1);// not finish level
        }
        else
        {
            // Same reset order as onEnemyDefeated: counters first, then the new target, then the timer
            // that restarts spawning.
            spawnIndex = 0;
            killCount = 0;
            // Because waveIndex was already incremented, this reads the target of the wave being
            // entered.
            waveSize = (int)allWaveParams[waveIndex][2];
            spawnTimer = 2;  // short delay before the next wave's first spawn

            // Calls the superclass kill handler directly, as the wave change in onEnemyDefeated
            // does. The override in this class is bypassed, so killCount stays 0.
            super.onEnemyDefeated();


        }
    }




}
