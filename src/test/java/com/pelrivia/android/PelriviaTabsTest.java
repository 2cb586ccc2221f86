/*
 * Checks that PelriviaTabs opens a link in an installed Custom Tabs browser and forwards its open,
 * loaded and closed events in that order. An invalid URL and a missing browser are reported as
 * errors, and nothing is forwarded after Destroy.
 */
package com.pelrivia.android;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import browser.TabsBrowser;
import nativepeer.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PelriviaTabsTest {
    private static final String LINK = "https://shop.example/dyno-kit";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeCalls.take();
    }

    /**
     * Runs the main-thread work that Robolectric queues but does not run on its own.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheLinkInACustomTabAndReportsItsEvents() {
        TabsBrowser browser = TabsBrowser.install(activity.getApplication());
        PelriviaTabs tabs = new PelriviaTabs(activity, 11L);
        // Lets work queued during construction finish before support is asked.
        idle();
        assertTrue(tabs.IsTabsSupported());

        tabs.Open(LINK);
        // Robolectric records the intent instead of starting an activity. Its action and data show
        // what Open sent.
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, launched.getAction());
        assertEquals(Uri.parse(LINK), launched.getData());
        browser.show(launched);
        idle();
        assertEquals(Uri.parse(LINK), browser.shownUrl);
        browser.close();
        idle();
        // The events arrive in the order the browser produced them: opened, finished loading the
        // link, closed.
        assertEquals(asList("PelriviaTabs.OnBrowserOpened()", "PelriviaTabs.OnBrowserFinishedLoading(" + LINK + ")",
                "PelriviaTabs.OnBrowserClosed()"), NativeCalls.take());

        tabs.Open("not a url");
        // An invalid URL starts no activity and yields a single error call.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(asList("PelriviaTabs.OnReceivedError(PelriviaTabs. Url is not valid)"), NativeCalls.take());

        tabs.Open(LINK);
        tabs.Destroy();
        // The browser still shows and closes the link opened before Destroy, but none of its
        // events reach native code.
        browser.show(shadowOf(activity).getNextStartedActivity());
        browser.close();
        idle();
        assertEquals(emptyList(), NativeCalls.take());
    }

    @Test
    public void withoutSuchABrowserTabsAreNotSupported() {
        PelriviaTabs tabs = new PelriviaTabs(activity, 11L);
        assertFalse(tabs.IsTabsSupported());
        // Without a Custom Tabs browser, constructing the object already reports the error.
        assertEquals(asList("PelriviaTabs.OnReceivedError(CustomTabsService is not supported)"), NativeCalls.take());
    }
}
