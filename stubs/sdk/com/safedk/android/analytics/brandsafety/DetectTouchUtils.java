// Stand-in for the SafeDK ad-review service's touch hook (not served by any registry): only logs.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.utils.Logger;

public class DetectTouchUtils {
    public static void viewOnTouch(String sdk, View view, MotionEvent event) {
        Logger.d(sdk + " touch " + event.getAction() + " at " + event.getX() + "," + event.getY());
    }
}
