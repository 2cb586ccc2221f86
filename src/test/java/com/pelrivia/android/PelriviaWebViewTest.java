/*
 * Exercises PelriviaWebView under Robolectric. chromium.Page drives the WebView's client
 * callbacks, bridge objects and script results as a loaded page would, and nativepeer.NativeCalls
 * records each native callback as "Class.Method(args)". Each test acts on the ad or its WebView,
 * then compares NativeCalls.take() with the expected calls. Because take() also empties the log,
 * every check sees only the calls made since the previous take(). setUp builds a fresh 120x60 ad
 * over a VulkanWebSurface for each test.
 */
package com.pelrivia.android;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import chromium.Page;
import nativepeer.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PelriviaWebViewTest {
    /**
     * Page.load runs a page's scripts only when the URL it loads equals the base URL of the last
     * loadDataWithBaseURL, so loads and navigations here use this same string.
     */
    private static final String BASE = "https://ad.example/";
    private Activity activity;
    private VulkanWebSurface surface;
    private PelriviaWebView ad;
    private WebView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        surface = new VulkanWebSurface(120, 60);
        ad = new PelriviaWebView(activity, surface, 120, 60, 1, 42L);
        // Kept in a field because GetWebView returns null once the renderer has crashed, while
        // windowResizeAndErrors still needs the destroyed view for its shadow checks.
        view = ad.GetWebView();
        // Construction may already make native calls; clearing them lets each test's first take()
        // hold only what the test itself caused.
        NativeCalls.take();
    }

    /**
     * Leaves the ad on a finished page that holds a link, with the resulting OnHtmlLoaded dropped
     * from the log.
     */
    private void showPage() {
        ad.LoadData("<html><a href='https://shop.example/'>Buy</a></html>", BASE);
        Page.load(view, BASE);
        NativeCalls.take();
    }

    @Test
    public void showsAnAdOncePerPageStart() {
        ad.LoadData("<html>ad</html>", BASE);
        assertEquals(BASE, shadowOf(view).getLastLoadDataWithBaseURL().baseUrl);
        Page.load(view, BASE);
        // A second onPageFinished for the same page still yields a single OnHtmlLoaded, so the
        // report follows each page start rather than each finish.
        shadowOf(view).getWebViewClient().onPageFinished(view, BASE);
        assertEquals(asList("PelriviaWebView.OnHtmlLoaded()"), NativeCalls.take());

        ad.LoadUrl("https://ad.example/next");
        assertEquals("https://ad.example/next", shadowOf(view).getLastLoadedUrl());
        // The URL differs from BASE, so no scripts run, but the new onPageStarted produces one
        // more OnHtmlLoaded.
        Page.load(view, "https://ad.example/next");
        assertEquals(asList("PelriviaWebView.OnHtmlLoaded()"), NativeCalls.take());
    }

    @Test
    public void touchThenNavigationIsAClick() {
        showPage();
        ad.Touch(10, 20);
        // After a Touch, shouldOverrideUrlLoading cancels the navigation (navigate returns true)
        // and reports it as a click on the target URL.
        assertTrue(Page.navigate(view, "https://shop.example/"));
        assertEquals(asList("PelriviaWebView.OnClicked(https://shop.example/)"), NativeCalls.take());
        // Click processing has ended once the click was reported, so the next navigation is not
        // treated as a click.
        assertFalse(ad.IsUnderClickProcessing());

        // Without Touch the navigation goes ahead unreported: only the new page's load is.
        assertFalse(Page.navigate(view, "https://shop.example/other"));
        assertEquals(asList("PelriviaWebView.OnHtmlLoaded()"), NativeCalls.take());
    }

    @Test
    public void realTouchReportsTheLastUrl() {
        showPage();
        // A DOWN and UP pair on the WebView, with no navigation, reports a click on the page's
        // current URL, which is BASE here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(asList("PelriviaWebView.OnClicked(" + BASE + ")"), NativeCalls.take());
    }

    @Test
    public void pageMetricsAreReportedWithTheirEnvironment() throws Exception {
        // Each monitor adds a bridge object under "resourceMonitor" or "cpuMonitor"; the test
        // fetches those objects and calls them as the page's script would.
        ad.EnableResourceMonitor();
        ad.EnableCPUMonitor();
        PelriviaWebView.ResourceMonitorInterface resources = (PelriviaWebView.ResourceMonitorInterface) Page.bridge(view, "resourceMonitor");
        PelriviaWebView.CPUMonitorInterface cpu = (PelriviaWebView.CPUMonitorInterface) Page.bridge(view, "cpuMonitor");

        // The expected 4 equals the sum of the library sizes 1.4 and 2.6, reported together with
        // the event's pelriviaEnv.
        resources.onResourceEvent("{\"pelriviaEnv\":\"prod\",\"jsLibraries\":[{\"size\":1.4},{\"size\":2.6}]}");
        // totalBlockedMs 37.9 is expected as 37, so the fraction is dropped rather than rounded.
        cpu.onResourceEvent("{\"type\":\"cpuMetrics\",\"pelriviaEnv\":\"stage\",\"slowFrames\":3,\"totalBlockedMs\":37.9}");
        // This event has neither totalBlockedMs nor pelriviaEnv. It is expected to report 0 ms
        // with "stage", the environment of the previous CPU event, so the environment carries over
        // between events.
        cpu.onResourceEvent("{\"type\":\"cpuMetrics\",\"slowFrames\":1}");
        assertEquals(asList("PelriviaWebView.OnHtmlLoadedTracked(4, prod)",
                "PelriviaWebView.OnCPUUsageTracked(3, 37, stage)",
                "PelriviaWebView.OnCPUUsageTracked(1, 0, stage)"), NativeCalls.take());

        // None of the four events below makes a native call: malformed JSON, a resource event
        // without jsLibraries, a CPU event whose type is not cpuMetrics, and broken JSON.
        resources.onResourceEvent("not json");
        resources.onResourceEvent("{\"pelriviaEnv\":\"dev\"}");
        cpu.onResourceEvent("{\"type\":\"other\"}");
        cpu.onResourceEvent("{broken");
        assertEquals(emptyList(), NativeCalls.take());
    }

    @Test
    public void scriptBridgeCarriesMessagesAndResults() {
        ad.AddScriptMessageHandler("pelrivia");
        // An empty handler name is accepted without an exception and adds nothing to the expected
        // log.
        ad.AddScriptMessageHandler("");
        ((PelriviaWebView.JavaScriptMessengerInterface) Page.bridge(view, "pelrivia")).postMessage("ready");

        ad.LoadData("<html><head><title>Ad</title></head></html>", BASE);
        // Page.answerScript returns the title as the JSON string "\"Ad\"", which reaches native
        // code tagged with id 7.
        ad.EvaluateJavascript("document.title", 7L);
        assertEquals("document.title", shadowOf(view).getLastEvaluatedJavascript());
        assertTrue(Page.answerScript(view));
        // With id 0 no result callback is registered, so answerScript finds no one to answer and
        // nothing is reported.
        ad.EvaluateJavascript("run()", 0L);
        assertFalse(Page.answerScript(view));
        assertEquals(asList("PelriviaWebView.OnJavaScriptMessage(ready)",
                "PelriviaWebView.OnEvaluateJavascriptResult(7, \"Ad\")"), NativeCalls.take());
    }

    @Test
    public void drawFrameCapturesTheViewIntoTheBitmap() {
        // Page.render adds a child painted in the body's blue background. DrawFrame then draws the
        // view into the surface's bitmap, whose centre is (60, 30) for 120x60.
        ad.LoadData("<html><body style='background:#0000ff'></body></html>", BASE);
        Page.render(view, 120, 60);
        assertTrue(ad.DrawFrame());
        assertEquals(Color.BLUE, surface.GetBitmap().getPixel(60, 30));

        // With 0 as the fifth argument, DrawFrame returns false although a surface exists; with 2
        // and a null surface it also returns false.
        PelriviaWebView notCapturing = new PelriviaWebView(activity, new VulkanWebSurface(10, 10), 10, 10, 0, 1L);
        assertFalse(notCapturing.DrawFrame());
        PelriviaWebView noSurface = new PelriviaWebView(activity, null, 10, 10, 2, 1L);
        assertFalse(noSurface.DrawFrame());
    }

    @Test
    public void windowResizeAndErrors() {
        // Showing attaches the WebView to a parent and makes it VISIBLE; hiding sets GONE and
        // detaches it.
        ad.SetVisible(true);
        assertNotNull(view.getParent());
        assertEquals(View.VISIBLE, view.getVisibility());
        ad.SetVisible(false);
        assertEquals(View.GONE, view.getVisibility());
        assertNull(view.getParent());
        // Resize updates the layout size even while the view is hidden.
        ad.Resize(300, 250);
        assertEquals(300, ad.layoutParams.width);
        assertEquals(250, ad.layoutParams.height);

        ad.SetVisible(true);
        // The HTTP error is reported as status plus reason, then "\nUrl: " and the failing URL.
        // After that the crash is handled (true): the view is detached and destroyed, and
        // GetWebView returns null.
        Page.httpError(view, "https://ad.example/missing.js", 404, "Not Found");
        assertTrue(Page.rendererGone(view));
        assertNull(view.getParent());
        assertNull(ad.GetWebView());
        assertTrue(shadowOf(view).wasDestroyCalled());
        assertEquals(asList("PelriviaWebView.OnReceivedError(404, Not Found\nUrl: https://ad.example/missing.js)",
                "PelriviaWebView.OnCrashed()"), NativeCalls.take());
    }

    @Test
    public void nothingIsReportedAfterDestroy() {
        ad.AddScriptMessageHandler("pelrivia");
        PelriviaWebView.JavaScriptMessengerInterface messenger = (PelriviaWebView.JavaScriptMessengerInterface) Page.bridge(view, "pelrivia");
        ad.SetVisible(true);
        // After Destroy, no page load, HTTP error, renderer crash, late bridge message or frame
        // draw reaches native code, although the crash is still reported as handled.
        ad.Destroy();
        assertNull(view.getParent());
        Page.load(view, BASE);
        Page.httpError(view, BASE, 500, "Server Error");
        assertTrue(Page.rendererGone(view));
        messenger.postMessage("late");
        assertFalse(ad.DrawFrame());
        assertEquals(emptyList(), NativeCalls.take());
    }
}
