package com.torviria.pulseandroid;

import android.util.Log;

/**
 * Writes the plug-in's messages to the Android log.
 */
public class Logger {
    private static final String TAG = "PulseAndroid";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
