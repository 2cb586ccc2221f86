/*
 * Runs each of the plug-in's Android classes once inside a Robolectric test and prints what every
 * step returned and which native calls it caused. main hands its arguments to the nested JUnit
 * class through system properties. play creates one Activity and then runs the steps in a fixed
 * order. adView reads the HTML and returns the clicked link, which tabs later opens. playtime runs
 * last, against a local Pulse server. After each step, report prints the native calls recorded so
 * far, so every list sits under the step that produced it.
 */
package com.pelrivia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import browser.TabsBrowser;
import chromium.Page;
import com.iab.omid.library.adverty.adsession.AdSession;
import com.pelrivia.android.AndroidCookieManagerProvider;
import com.pelrivia.android.AndroidNotificationPreview;
import com.pelrivia.android.DebugToolPersistenceStorage;
import com.pelrivia.android.GLWebSurface;
import com.pelrivia.android.HardwareDescriptionProvider;
import com.pelrivia.android.LowMemoryObserver;
import com.pelrivia.android.OmidDisplaySession;
import com.pelrivia.android.PelriviaTabs;
import com.pelrivia.android.PelriviaWebView;
import com.pelrivia.android.ThreadScheduler;
import com.pelrivia.android.TouchHelper;
import com.pelrivia.android.UserDataProvider;
import com.pelrivia.android.VulkanWebSurface;
import com.torviria.pulseandroid.NetworkService;
import com.torviria.pulseandroid.PlaytimeService;
import com.unity3d.player.UnityPlayer;
import nativepeer.NativeCalls;
import pulse.PulseServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the Unity engine's part under Robolectric: sets the game's Activity, creates the plug-in
 * classes as the native plug-in does, drives each once, and prints every native call it received.
 * Where Robolectric's WebView cannot load or run a page, chromium.Page plays the page's part.
 *
 * Arguments: [html file] [click x] [click y] [clicked link]; the link defaults to the HTML's first.
 */
public class EngineExample {
    /**
     * Each argument is optional and falls back to a default. With no arguments the run loads
     * example/ad.html and clicks at (160, 25), the centre of the 320 by 50 ad.
     */
    public static void main(String[] args) {
        System.setProperty("example.html", args.length > 0 ? args[0] : "example/ad.html");
        System.setProperty("example.x", args.length > 1 ? args[1] : "160");
        System.setProperty("example.y", args.length > 2 ? args[2] : "25");
        // An empty link tells adView to take the first href in the HTML instead.
        System.setProperty("example.link", args.length > 3 ? args[3] : "");
        // JUnit creates the Engine instance itself and passes it nothing, so the arguments travel
        // as system properties.
        Result result = JUnitCore.runClasses(Engine.class);
        // Every failure's stack trace is printed. The exit status is 0 only when the run
        // succeeded, so a script can test it.
        result.getFailures().forEach(failure -> System.out.println("FAILED: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Engine {
        /**
         * Used as the page's base URL, the cookie's URL and the prefix of the resource that fails
         * with 404.
         */
        private static final String BASE = "https://ad.example/";
        /**
         * Set once in play and shared by every step that needs a Context or a window.
         */
        private Activity activity;

        /** Prints what a step gave back, then the native calls that it made. */
        private static void report(String step, Object result) {
            // A null result prints only the step name. Steps that return nothing of interest pass
            // null and show just their native calls.
            System.out.println(step + (result == null ? "" : " -> " + result));
            for (String call : NativeCalls.take()) {
                System.out.println("    native " + call);
            }
        }

        @Test
        public void play() throws Exception {
            // setup drives the Activity through create, start and resume, so it has a window for
            // the views the steps attach.
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            // StorageService reads its preferences through this static, so it must be set before
            // any plug-in code runs.
            UnityPlayer.currentActivity = activity;
            // The link found in the ad is kept for tabs, so adView has to run before tabs.
            String link = adView();
            surfaces();
            adKit();
            tabs(link);
            playtime();
        }

        private void playtime() throws Exception {
            System.out.println("== PlaytimeService against the Pulse server stand-in");
            PulseServer server = new PulseServer(0);
            // Points NetworkService at this server's url() in place of the default localhost:8080
            // address.
            NetworkService.pulseServerUrl = server.url();
            PlaytimeService.run();
            PlaytimeService.setPlaytimeSendInterval(1);
            report("run(), setPlaytimeSendInterval(1)", "stored session count " + PlaytimeService.getSessionCount());
            // The game counts as online for the first 3.2 s. Then the ad is online and the game
            // offline for 1.2 s, matching the "3 s of game, 1 s of an ad" label with 0.2 s to
            // spare each time.
            Thread.sleep(3200);
            PlaytimeService.setUnityActivityOnline(false);
            PlaytimeService.setAdActivityOnline(true);
            Thread.sleep(1200);
            // Sends a report while the ad is still online, before its flag is cleared.
            PlaytimeService.sendPlaytime();
            PlaytimeService.setAdActivityOnline(false);
            report("3 s of game, 1 s of an ad, sendPlaytime", "session playtime " + PlaytimeService.getSessionPlaytime() + " s");
            report("the Pulse server received (session count=[playtimes])", server.received());
            server.stop();
        }

        private String adView() throws Exception {
            // The whole file is read as UTF-8. A missing file throws, and main prints the failure.
            String html = new String(Files.readAllBytes(Paths.get(System.getProperty("example.html"))), StandardCharsets.UTF_8);
            // A click coordinate that is not an integer throws NumberFormatException here.
            int x = Integer.parseInt(System.getProperty("example.x"));
            int y = Integer.parseInt(System.getProperty("example.y"));
            String link = System.getProperty("example.link");
            Matcher href = Pattern.compile("href=[\"']([^\"']+)").matcher(html);
            if (link.isEmpty()) {
                link = href.find() ? href.group(1) : "https://shop.example/";
            }

            System.out.println("== PelriviaWebView with " + System.getProperty("example.html"));
            // The surface and the view are both 320 by 50, so the click point also indexes the
            // surface's bitmap below.
            VulkanWebSurface bitmapSurface = new VulkanWebSurface(320, 50);
            PelriviaWebView ad = new PelriviaWebView(activity, bitmapSurface, 320, 50, 1, 1001L);
            WebView view = ad.GetWebView();
            // The message handler and both monitors are set up before LoadData, so they are in
            // place when the page's script runs.
            ad.AddScriptMessageHandler("pelrivia");
            ad.EnableResourceMonitor();
            ad.EnableCPUMonitor();
            ad.SetVisible(true);
            // A non-null parent shows that SetVisible attached the web view to a window.
            report("SetVisible(true)", "in a window: " + (view.getParent() != null));

            ad.LoadData(html, BASE);
            // Uses the same base URL as LoadData, so the finished page matches the data that was
            // loaded.
            Page.load(view, BASE);
            report("LoadData, the page's script runs, page finished", null);

            ad.EvaluateJavascript("document.title", 7L);
            Page.answerScript(view);
            report("EvaluateJavascript(document.title, 7)", null);

            // The page is drawn at the ad's size before DrawFrame, so the frame has content to
            // copy.
            Page.render(view, 320, 50);
            boolean drawn = ad.DrawFrame();
            // The pixel prints as ARGB hex, so opaque white shows as ffffffff. Bitmap.getPixel
            // rejects points outside 0..319 by 0..49.
            report("DrawFrame", drawn + ", bitmap pixel at the click point #"
                    + Integer.toHexString(bitmapSurface.GetBitmap().getPixel(x, y)));

            ad.Touch(x, y);
            // Page.navigate reports whether the web view cancelled the navigation to the clicked
            // link.
            report("Touch(" + x + ", " + y + "), page navigates to " + link, "cancelled: " + Page.navigate(view, link));

            ad.Resize(300, 250);
            Page.httpError(view, BASE + "missing.js", 404, "Not Found");
            report("Resize(300, 250), HTTP error", null);
            Page.rendererGone(view);
            report("renderer gone", null);
            ad.Destroy();
            // A page that finishes after Destroy shows whether the destroyed view still reports to
            // native code.
            Page.load(view, BASE);
            report("Destroy, then a page finishes", null);
            return link;
        }

        private void surfaces() {
            System.out.println("== GLWebSurface");
            GLWebSurface surface = new GLWebSurface(64, 32, 1002L);
            Canvas canvas = surface.GetCanvas();
            canvas.drawColor(Color.RED);
            boolean posted = surface.UnlockAndPostCanvas(canvas);
            // Idling the main looper runs any work the post left queued, so its native calls are
            // listed under this step.
            shadowOf(Looper.getMainLooper()).idle();
            report("GetCanvas, draw, UnlockAndPostCanvas", posted);
            surface.Resize(128, 64);
            surface.Destroy();
            // String.valueOf turns a null canvas into the text "null" instead of throwing.
            report("Resize(128, 64), Destroy; GetCanvas now", String.valueOf(surface.GetCanvas()));
        }

        private void tabs(String link) {
            System.out.println("== PelriviaTabs opens the clicked link");
            // This instance is built before any browser is installed, so no Custom Tabs service
            // exists yet.
            report("no Custom Tabs browser: IsTabsSupported", new PelriviaTabs(activity, 1008L).IsTabsSupported());
            TabsBrowser browser = TabsBrowser.install(activity.getApplication());
            PelriviaTabs tabs = new PelriviaTabs(activity, 1009L);
            // Lets main-thread work queued while the constructor ran finish before support is
            // asked.
            shadowOf(Looper.getMainLooper()).idle();
            report("a Custom Tabs browser installed: IsTabsSupported", tabs.IsTabsSupported());
            tabs.Open(link);
            // Robolectric records the started intent rather than launching it. browser.show plays
            // the browser receiving it.
            Intent launched = shadowOf(activity).getNextStartedActivity();
            browser.show(launched);
            shadowOf(Looper.getMainLooper()).idle();
            report("Open(" + link + ")", "the browser shows " + browser.shownUrl);
            browser.close();
            shadowOf(Looper.getMainLooper()).idle();
            report("the user closes the tab", null);
            tabs.Open("not a url");
            report("Open(not a url)", null);
            tabs.Destroy();
        }

        private void adKit() throws InterruptedException {
            System.out.println("== The ad kit's other classes");
            // A cookie set on the site root also applies to the /creative path loaded next.
            CookieManager.getInstance().setCookie(BASE, "session=abc");
            new AndroidCookieManagerProvider(activity, 1003L).LoadCookie(BASE + "creative");
            report("LoadCookie(" + BASE + "creative)", null);

            // A web view with a null surface, used only as the content of the preview and as the
            // OMID ad view.
            WebView previewView = new PelriviaWebView(activity, null, 160, 47, 0, 1004L).GetWebView();
            AndroidNotificationPreview preview = new AndroidNotificationPreview(activity, 1005L, previewView, 500, 0.9f, 8f, 0.3f, 0.1f);
            preview.SetSizeSettings(0.5f, 0.1f, 0.5f, 0.2f);
            preview.StartLoadingAnimation();
            // The popup StartLoadingAnimation showed. The same object is checked again after
            // Delete.
            PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
            report("SetSizeSettings(0.5, 0.1, 0.5, 0.2), StartLoadingAnimation", "showing: " + popup.isShowing());
            preview.ShowWithAnimation();
            preview.Close();
            preview.Delete();
            report("ShowWithAnimation, Close, Delete", "showing: " + popup.isShowing());

            HardwareDescriptionProvider hardware = new HardwareDescriptionProvider(activity, 1006L);
            report("HardwareDescriptionProvider", hardware.GetDensity() + ", " + hardware.GetWidthPixels() + "x"
                    + hardware.GetHeightPixels() + ", " + hardware.GetModelName() + ", " + hardware.GetOSName() + ", "
                    + hardware.GetSystemLocale() + ", app " + hardware.GetApplicationVersion());
            report("GetUserAgent", hardware.GetUserAgent());
            // On the main thread this returns false. The worker thread below repeats the call off
            // it, and join makes its result visible before it is read.
            report("UpdateAdvertisingInfo on the main thread", hardware.UpdateAdvertisingInfo());
            AtomicBoolean updated = new AtomicBoolean();
            Thread worker = new Thread(() -> updated.set(hardware.UpdateAdvertisingInfo()));
            worker.start();
            worker.join();
            report("UpdateAdvertisingInfo off the main thread", updated.get() + ", id " + hardware.GetAdvertisingId()
                    + ", tracking limited: " + hardware.IsTrackingLimited());

            LowMemoryObserver memory = new LowMemoryObserver(activity);
            // Of these three events, running low and onLowMemory reach native code while UI hidden
            // does not, as DeviceCallbacksTest checks.
            activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
            activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            activity.onLowMemory();
            memory.Destroy();
            report("trim memory running low, UI hidden, low memory", null);

            OmidDisplaySession omid = new OmidDisplaySession(activity);
            omid.Start(previewView, "1.9.3", false);
            // The arguments are left, right, top and bottom. The proxy therefore sits at (10, 20)
            // and measures 310 − 10 = 300 by 270 − 20 = 250.
            omid.UpdateGeometry(10, 310, 20, 270);
            AdSession session = AdSession.lastCreated;
            FrameLayout.LayoutParams proxy = (FrameLayout.LayoutParams) session.adView.getLayoutParams();
            report("OMID Start, UpdateGeometry(10, 310, 20, 270)", "started " + session.started + ", loaded " + session.loaded
                    + ", impressions " + session.impressions + ", proxy at (" + proxy.leftMargin + ", " + proxy.topMargin
                    + ") " + proxy.width + "x" + proxy.height);
            omid.Stop();
            report("OMID Stop", "finished " + session.finished);

            ThreadScheduler scheduler = new ThreadScheduler(activity, 1007L);
            // Initialize runs on a separate thread, as the engine would call it.
            Thread engine = new Thread(scheduler::Initialize);
            engine.start();
            // If Initialize waits on work it posts to the main thread, a plain join would never
            // return. Under Robolectric the main looper only runs when this thread idles it, so
            // the loop idles it every 10 ms until the thread ends.
            while (engine.isAlive()) {
                shadowOf(Looper.getMainLooper()).idle();
                engine.join(10);
            }
            report("ThreadScheduler.Initialize from the engine's thread", null);

            View view = new View(activity);
            TouchHelper.setTouchListener(view);
            // The arguments are down time 0, event time 0, ACTION_DOWN at x 12, y 34, and no meta
            // state.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0));
            report("a touch on a view given to TouchHelper", null);

            DebugToolPersistenceStorage debugTool = new DebugToolPersistenceStorage(activity);
            debugTool.SetDebugToolEnabled(true);
            report("SetDebugToolEnabled(true)", "IsDebugToolEnabled: " + debugTool.IsDebugToolEnabled());
            // commit writes synchronously, so both values are stored before UserDataProvider reads
            // them.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("IABUSPrivacy_String", "1YNN").putString("IABGPP_GppSID", "2,7").commit();
            UserDataProvider userData = new UserDataProvider(activity);
            report("UserDataProvider", "US privacy " + userData.GetUSPrivacyString() + ", GPP SID "
                    + Arrays.toString(userData.GetGPPSid()));
        }
    }
}
