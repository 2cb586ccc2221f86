/*
 * Reads and writes string and boolean values in the app's default SharedPreferences, including one
 * fixed key for the debug tool flag. The preferences object is cached in a static field on first
 * use, so every instance shares the one obtained through the first instance's activity. Each
 * method swallows ClassCastException, which the preferences throw when a key holds a value of
 * another type: reads then fall back to the empty string or the given default.
 */
package com.pelrivia.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DebugToolPersistenceStorage {

    private static SharedPreferences preferences = null;
    private String debugToolEnabledKey = "PelriviaDebugToolEnabled";
    private Activity mainActivity;

    public DebugToolPersistenceStorage(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    private SharedPreferences GetSharedPreferences() {
        if (preferences == null)
            preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);

        return preferences;
    }

    public String Get(String key) {
        String result = "";
        try {
            result = GetSharedPreferences().getString(key, "");
        } catch (ClassCastException ex) {
            // Do nothing
        }

        return result;
    }

    public boolean GetBool(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            result = GetSharedPreferences().getBoolean(key, defaultValue);
        } catch (ClassCastException ex) {
            // Do nothing
        }

        return result;
    }

    public boolean Has(String key) {
        boolean result = false;
        try {
            result = GetSharedPreferences().contains(key);
        } catch (ClassCastException ex) {
            // Do nothing
        }

        return result;
    }

    /**
     * Same as GetBool on the fixed key with a default of false.
     */
    public boolean IsDebugToolEnabled() {
        boolean result = false;
        try {
            result = GetSharedPreferences().getBoolean(debugToolEnabledKey, false);
        } catch (ClassCastException ex) {
            // Do nothing
        }

        return result;
    }

    public void Put(String key, String value) {
        try {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a following Get sees the new value.
            GetSharedPreferences().edit().putString(key, value).apply();
        } catch (ClassCastException ex) {
            // Do nothing
        }
    }

    public void PutBool(String key, boolean value) {
        try {
            GetSharedPreferences().edit().putBoolean(key, value).apply();
        } catch (ClassCastException ex) {
            // Do nothing
        }
    }

    public void Remove(String key) {
        try {
            GetSharedPreferences().edit().remove(key).apply();
        } catch (ClassCastException ex) {
            // Do nothing
        }
    }

    public void SetDebugToolEnabled(boolean flag) {
        try {
            GetSharedPreferences().edit().putBoolean(debugToolEnabledKey, flag).apply();
        } catch (ClassCastException ex) {
            // Do nothing
        }
    }
}
