/*
 * Checks that an OMID session measures a proxy view placed over the ad rather than the web view
 * itself. It follows the session from Start through geometry updates to Stop, using the session
 * the library stub records in AdSession.lastCreated.
 */
package com.pelrivia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.iab.omid.library.adverty.adsession.AdSession;
import com.iab.omid.library.adverty.adsession.ImpressionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OmidDisplaySessionTest {
    @Test
    public void sessionMeasuresAProxyViewOverTheAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The child count before Start shows which view Start adds to the decor view.
        int children = decor.getChildCount();
        WebView adView = new PelriviaWebView(activity, null, 300, 250, 0, 42L).GetWebView();
        OmidDisplaySession omid = new OmidDisplaySession(activity);

        omid.Start(adView, "1.9.3", true);
        // Start adds exactly one view, the proxy, as the decor view's last child.
        assertEquals(children + 1, decor.getChildCount());
        View proxy = decor.getChildAt(children);
        AdSession session = AdSession.lastCreated;
        assertSame(proxy, session.adView);
        // The session measures the proxy, while its context still holds the real web view.
        assertSame(adView, session.context.webView);
        assertEquals("pelrivia", session.context.partner.name);
        assertEquals(ImpressionType.BEGIN_TO_RENDER, session.configuration.impressionType);
        assertTrue(session.started);
        assertTrue(session.loaded);
        assertEquals(1, session.impressions);
        omid.Impress();
        // With true passed to Start, one impression is recorded at start, and Impress adds no
        // second one.
        assertEquals(1, session.impressions);

        omid.UpdateGeometry(10, 310, 20, 270);
        // Here right equals left and bottom is less than top. The proxy keeps the 300 by 250
        // geometry from the first call.
        omid.UpdateGeometry(50, 50, 60, 40);
        FrameLayout.LayoutParams geometry = (FrameLayout.LayoutParams) proxy.getLayoutParams();
        assertEquals(10, geometry.leftMargin);
        assertEquals(20, geometry.topMargin);
        assertEquals(300, geometry.width);
        assertEquals(250, geometry.height);

        omid.Stop();
        assertNull(proxy.getParent());
        assertTrue(session.finished);
        // A second Stop leaves the decor view without the proxy and adds nothing back.
        omid.Stop();
        assertFalse(decor.getChildCount() > children);
    }
}
