// Stand-in for the OMID ad-measurement SDK built for this partner (not served by any registry).
// It keeps whether the SDK was activated.
package com.iab.omid.library.adverty;

import android.content.Context;

public final class Omid {
    private static boolean active = false;

    public static void activate(Context context) {
        active = context != null;
    }

    public static void updateLastActivity() {
    }

    public static boolean isActive() {
        return active;
    }

    public static String getVersion() {
        return "stand-in";
    }
}
