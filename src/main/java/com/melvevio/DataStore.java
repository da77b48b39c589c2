/*
 * Wraps one named libGDX Preferences store with int and boolean getters and setters. A getter
 * falls back to its default when the key is absent, and each setter writes through at once.
 */
package com.melvevio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The libGDX Preferences of one name; every put is flushed at once, so callers never flush.
 */
public class DataStore {
    private final Preferences prefs;

    public DataStore(String name) {
        prefs = Gdx.app.getPreferences(name);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInteger(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.putInteger(key, value);
        // Each put flushes by itself, so a run of puts means one write for each.
        prefs.flush();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
        prefs.flush();
    }
}
