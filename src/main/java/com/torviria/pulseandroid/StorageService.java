/*
 * Keeps integers in the private preferences of whichever Activity UnityPlayer.currentActivity
 * holds at call time, so that static must be set before any call.
 */
package com.torviria.pulseandroid;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

/**
 * Keeps values in the game Activity's preferences, so they last across runs.
 */
public class StorageService {
    private static SharedPreferences getPreferences() {
        Activity activity = UnityPlayer.currentActivity;
        return activity.getPreferences(Context.MODE_PRIVATE);
    }

    public static int getInteger(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void setInteger(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        getPreferences().edit().putInt(key, value).apply();
    }
}
