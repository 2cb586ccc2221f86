/*
 * Checks where the notification preview's popup appears in portrait and in landscape, the place it
 * reports to native code, and what Delete undoes. Every test starts from a 160 by 47 web view and
 * the same size fractions.
 */
package com.pelrivia.android;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import nativepeer.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AndroidNotificationPreviewTest {
    private Activity activity;
    private AndroidNotificationPreview preview;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView adView = new PelriviaWebView(activity, null, 160, 47, 0, 42L).GetWebView();
        preview = new AndroidNotificationPreview(activity, 9L, adView, 500, 0.9f, 8f, 0.3f, 0.1f);
        // The portrait width and height fractions come first, then the landscape ones.
        preview.SetSizeSettings(0.5f, 0.1f, 0.5f, 0.2f);
        // Discards the calls made during construction, so each test sees only its own.
        NativeCalls.take();
    }

    @Test
    public void showsAtTheTopAndReportsItsPlace() {
        // The default screen is 320 x 470 pixels in portrait.
        preview.StartLoadingAnimation();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The arguments read x, y, width and height. The width is 0.5 × 320 = 160 and the height
        // 0.1 × 470 = 47. Centring gives x = (320 − 160) / 2 = 80.
        assertEquals(asList("AndroidNotificationPreview.OnShown(80, 0, 160, 47)"), NativeCalls.take());

        preview.ShowWithAnimation();
        assertTrue(popup.isShowing());
        preview.Close();
        assertFalse(popup.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesItsFractionsAndShiftsByTheNavigationBar() {
        preview.StartLoadingAnimation();
        int bar = preview.GetNavigationBarHeight(activity);
        assertTrue(bar > 0);
        // 470 x 320 pixels: 0.5 x 0.2 of it, centred, then shifted by the bar.
        assertEquals(asList("AndroidNotificationPreview.OnShown(" + (int) (bar + 117.5f) + ", 0, 235, 64)"), NativeCalls.take());
    }

    @Test
    public void deleteUnregistersAndHides() {
        Intent configurationChanged = new Intent(Intent.ACTION_CONFIGURATION_CHANGED);
        // Constructing the preview registers a receiver for configuration changes. Delete has to
        // remove it.
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(configurationChanged));
        preview.StartLoadingAnimation();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        NativeCalls.take();

        preview.Delete();
        assertFalse(popup.isShowing());
        assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(configurationChanged));
        // Close after Delete produces no native call.
        preview.Close();
        assertEquals(emptyList(), NativeCalls.take());
    }
}
