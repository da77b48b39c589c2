/*
 * Keeps game progress and settings as named ints and booleans in one DataStore opened under a
 * fixed name, and each getter supplies a default when nothing has been stored. Most setters write
 * straight through, but a few stop values from dropping. setLevel only accepts a level at or above
 * the stored one, and saveLevelStars and saveWeapon only overwrite with a larger value and return
 * whichever value is kept. The point stat is clamped at zero. The reset methods write zero
 * directly and skip those checks.
 */
package com.melvevio.games.superplatformer.data;

import com.melvevio.DataStore;

public class SaveData
{
    /**
     * Each string is the store key for one value. Renaming a key leaves anything saved under the
     * old name unread, so its getter falls back to the default.
     */
    private String levelKey = "lp";
    /**
     * Joined with the level number to give one key per level, so level 3 uses "ls" + 3, which is
     * "ls3".
     */
    private String levelStarPrefix = "ls";
    private String weaponKey = "lw";
    private String soundOffKey = "smt";
    private String musicOffKey = "mmt";
    private String vibrationKey = "vbst";
    private String cashKey = "cash";
    private String highestLevelKey = "hlv";
    private String experienceKey = "hexp";
    private String firstTimeKey = "ibf";
    private String infoBoxLevelKey = "ibl";
    private String inputTypeKey = "ipt";
    private String vitalityKey = "vit";
    private String strengthKey = "str";
    private String agilityKey = "agi";
    private String skill1Key = "sk1";
    private String skill2Key = "sk2";
    private String skill3Key = "sk3";
    private String skill4Key = "sk4";
    private String pointKey = "point";

    private DataStore prefs;

    public SaveData() {
        // Every read and write in this class goes through this store, which is selected by the
        // name passed here.
        prefs = new DataStore("super_platformer4");
    }

    public int getLevel()
    {
        return prefs.getInt(levelKey,0);
    }

    /**
     * Keeps the best star score per level by storing the score only when it beats the stored
     * value, which defaults to 0. With 2 stored, a score of 3 is stored and returned, while a
     * score of 1 leaves 2 and returns 2.
     */
    public int saveLevelStars(int level,int score)
    {

        int prev = getLevelStars(level);

        if ( score > prev)
        {
            prefs.putInt(levelStarPrefix + level,score);
            return score;
        }
        else
            return prev;
    }

    /**
     * Stats default to 5 and points to 0 when unset. A key matching none of the four branches
     * returns 1 without reading the store.
     */
    public int getStat(String key)
    {
        if ( key == "vit")
            return prefs.getInt(vitalityKey,5);

        if ( key =="str")
            return prefs.getInt(strengthKey,5);

        if ( key == "agi")
            return prefs.getInt(agilityKey,5);

        if ( key == "point")
            return prefs.getInt(pointKey,0);



        return 1;
    }

    /**
     * Only raises the stored level, so a value below getLevel() is ignored. resetLevel is what
     * sets it back to 0.
     */
    public void setLevel(int level)
    {
        if ( level >= getLevel())
            prefs.putInt(levelKey,level);
    }

    /**
     * A key matching none of the branches writes nothing. Points are clamped, so -4 is stored as
     * 0, while the other stats are stored as given.
     */
    public void setStat(String key,int value)
    {
        if ( key == "vit")
            prefs.putInt(vitalityKey,value);
        else if ( key =="str")
            prefs.putInt(strengthKey,value);
        else if ( key=="agi")
            prefs.putInt(agilityKey,value);
        else if ( key=="point") {
            if (value < 0 )
                value = 0;
            prefs.putInt(pointKey,value);
        }


    }
    public void setSoundOff(boolean off)
    {
        prefs.putBoolean(soundOffKey , off);
    }

    /**
     * A level with no stored stars gives 0.
     */
    public int getLevelStars(int level)
    {
        return prefs.getInt(levelStarPrefix + level,0);
    }

    public void resetLevel()
    {
        prefs.putInt(levelKey,0);
    }

    /**
     * Only slots 1 to 4 are stored, and any other num is ignored.
     */
    public void setSkillLevel(int num,int level)
    {
        if ( num == 1)
            prefs.putInt(skill1Key,level);
        else if ( num == 2)
            prefs.putInt(skill2Key,level);
        else if ( num == 3)
            prefs.putInt(skill3Key,level);
        else if ( num == 4)
            prefs.putInt(skill4Key,level);
    }

    public void setMusicOff(boolean off)
    {
        prefs.putBoolean(musicOffKey,off);
    }

    public int getWeapon() {
        return prefs.getInt(weaponKey,0);
    }

    /**
     * Writes 0 directly, whereas saveLevelStars never lowers a stored score.
     */
    public void resetLevelStars(int level)
    {
        prefs.putInt(levelStarPrefix + level,0);
    }

    public void setVibration(boolean state)
    {
        prefs.putBoolean(vibrationKey,state);
    }

    /**
     * Uses the same keep-the-larger rule as saveLevelStars for the single weapon value. With 1
     * stored, saveWeapon(0) returns 1 and saveWeapon(2) stores and returns 2.
     */
    public int saveWeapon(int score)
    {

        int prev = getWeapon();

        if ( score > prev)
        {
            prefs.putInt(weaponKey,score);
            return score;
        }
        else
            return prev;
    }

    public void resetWeapon()
    {
        prefs.putInt(weaponKey,0);
    }

    public void setFirstTime(boolean state)
    {
        prefs.putBoolean(firstTimeKey,state);
    }

    public void setCash(int cash)
    {
        prefs.putInt(cashKey,cash);
    }

    public boolean isSoundOff()
    {
        return prefs.getBoolean(soundOffKey,false);
    }

    public void setHighestLevel(int level)
    {
        prefs.putInt(highestLevelKey,level);
    }

    public boolean isMusicOff()
    {
        return prefs.getBoolean(musicOffKey , false);
    }

    public void setExperience(int experience)
    {
        prefs.putInt(experienceKey,experience);
    }

    /**
     * Vibration defaults to on, while sound-off and music-off default to false.
     */
    public boolean isVibration()
    {
        return prefs.getBoolean(vibrationKey,true);
    }

    public int getCash()
    {
        return prefs.getInt(cashKey,0);
    }

    public void setInfoBoxLevel(int level)
    {
        prefs.putInt(infoBoxLevelKey,level);
    }

    /**
     * Defaults to 1, while getLevel defaults to 0.
     */
    public int getHighestLevel()
    {
        return prefs.getInt(highestLevelKey,1);
    }

    public void setInputType(int type)
    {
        prefs.putInt(inputTypeKey,type);
    }

    public int getExperience()
    {
        return prefs.getInt(experienceKey,0);
    }

    /**
     * An unset skill reads as 1, and a num outside 1 to 4 also gives 1 without reading the store.
     */
    public int getSkillLevel(int num)
    {
        int level = 1;

        if ( num == 1)
            level = prefs.getInt(skill1Key,1);
        else if ( num == 2)
            level = prefs.getInt(skill2Key,1);
        else if ( num == 3)
            level = prefs.getInt(skill3Key,1);
        else if ( num == 4)
            level = prefs.getInt(skill4Key,1);

        return level;
    }

    public boolean isFirstTime()
    {
        return prefs.getBoolean(firstTimeKey,false);
    }

    public int getInfoBoxLevel()
    {
        return prefs.getInt(infoBoxLevelKey,0);
    }

    public int getInputType()
    {
        return prefs.getInt(inputTypeKey,0);
    }

}
