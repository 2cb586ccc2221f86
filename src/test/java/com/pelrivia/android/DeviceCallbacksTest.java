/*
 * Checks that memory warnings and touch events are forwarded to native code, and that cookie
 * lookups are too. Each test starts with the native call record emptied.
 */
package com.pelrivia.android;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;

import nativepeer.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LowMemoryObserver, TouchHelper and AndroidCookieManagerProvider. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCallbacksTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeCalls.take();
    }

    @Test
    public void lowMemoryIsReportedForRunningLowAndCriticalOnly() {
        LowMemoryObserver observer = new LowMemoryObserver(activity);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        activity.onLowMemory();
        // Five events give three calls: RUNNING_LOW, RUNNING_CRITICAL and onLowMemory. UI_HIDDEN
        // and BACKGROUND are ignored.
        assertEquals(3, NativeCalls.take().size());

        observer.Destroy();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        // After Destroy, not even the levels that were reported before reach native code.
        assertEquals(emptyList(), NativeCalls.take());
    }

    @Test
    public void touchesOfTheViewReachNativeCode() {
        View view = new View(activity);
        // The expected list below has no "clicked", so once TouchHelper's listener is in place the
        // click listener does not run for this down and up pair.
        view.setOnClickListener(v -> NativeCalls.log.add("clicked"));
        TouchHelper.setTouchListener(view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 12, 34, 0));
        // The last number is the action: MotionEvent.ACTION_DOWN is 0 and ACTION_UP is 1.
        assertEquals(asList("TouchHelper.onTouchEvent(12.0, 34.0, 0)", "TouchHelper.onTouchEvent(12.0, 34.0, 1)"), NativeCalls.take());
    }

    @Test
    public void cookiesOfTheUrlAreReturned() {
        CookieManager.getInstance().setCookie("https://ad.example/", "session=abc");
        AndroidCookieManagerProvider cookies = new AndroidCookieManagerProvider(activity, 3L);
        cookies.LoadCookie("https://ad.example/creative");
        cookies.LoadCookie("https://other.example/");
        // The cookie set on ad.example is returned for its /creative path. A host with no cookie
        // gives null.
        assertEquals(asList("AndroidCookieManagerProvider.ReturnCookie(session=abc)",
                "AndroidCookieManagerProvider.ReturnCookie(null)"), NativeCalls.take());
    }
}
