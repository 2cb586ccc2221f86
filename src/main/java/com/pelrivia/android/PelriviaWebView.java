/*
 * Runs a WebView for native code, which the instance knows only by a peer pointer. Native calls
 * load HTML or URLs, inject taps, resize, run JavaScript and pump frames. Page, click, error,
 * crash and JavaScript-bridge events go back through native callbacks. The WebViewClient tracks
 * loading state so OnHtmlLoaded fires once per page start, and it turns the first navigation after
 * a Touch into an OnClicked report instead of a load. The capturing mode, fixed at construction,
 * decides whether DrawFrame paints the view into the supplied surface. Destroy sets a shared flag
 * that the page, error, crash and bridge callbacks check before calling native code.
 */
package com.pelrivia.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PelriviaWebView
{
    private Activity mainActivity = null;
    private WebView webView = null;
    private int width, height;
    /**
     * isLoading is true between page start and finish; while it is set, navigations are never
     * intercepted. isAlreadyLoaded makes sure only the first finish after a start reports
     * OnHtmlLoaded.
     */
    private boolean isLoading = false;
    private boolean isAlreadyLoaded = false;
    private ResourceMonitorInterface resourceMonitor = null;
    private CPUMonitorInterface cpuMonitor = null;

    public WebView GetWebView() {
        return webView;
    }

    /**
     * This is the canvas target for DrawFrame and the bitmap source for CaptureTexture. Destroy
     * clears it, after which DrawFrame returns false.
     */
    private IWebSurface webSurface = null;

    // Capturing modes
    private static final int NO_CAPTURING = 0;
    /**
     * These are bit flags. A mode of 3 turns on both capture kinds, 1 turns on bitmap capture
     * only, and 0 turns capturing off.
     */
    private static final int BITMAP_CAPTURING = 1 << 0;
    private static final int SURFACE_CAPTURING = 1 << 1;

    /**
     * Destroy sets this to 0.
     */
    private volatile long peer;

    /**
     * This is atomic because it is read on the UI thread and on the threads that call the
     * JavaScript-bridge methods.
     */
    private final AtomicBoolean isDestroying = new AtomicBoolean(false);
    private boolean isCapturingBitmap = false, isCapturingToSurface = false, isCapturingEnabled = false;

    public PelriviaWebView(Activity mainActivity, IWebSurface surface, int width, int height, int capturingMode, long peerNativePtr) {
        this.peer = peerNativePtr;
        this.mainActivity = mainActivity;

        isCapturingBitmap = (capturingMode & BITMAP_CAPTURING) != 0;
        isCapturingToSurface = (capturingMode & SURFACE_CAPTURING) != 0;
        // isCapturingEnabled is true for any nonzero mode, even one without either known bit set.
        // Such a mode gets no software layer, but DrawFrame still runs.
        isCapturingEnabled = capturingMode != NO_CAPTURING;
        this.webSurface = surface;

        this.width = width;
        this.height = height;

        this.webView = new WebView(this.mainActivity);

        // Either capture kind puts the view on a software layer, which is the path DrawFrame uses
        // when it calls draw() with the surface's canvas.
        if (isCapturingBitmap || isCapturingToSurface) {
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        final WebSettings webSettings = this.webView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        this.webView.setInitialScale(100);

        // The view is laid out directly at the requested size, so it has dimensions for drawing
        // even while it is not attached to any window.
        webView.layout(0, 0, width, height);

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient()
        {
            // Returning true tells WebView that the app handles the dead renderer, so the process
            // is not killed. This holds even during Destroy, when nothing else is done.
            @RequiresApi
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (isDestroying.get())
                    return true;

                if (webView != null) {
                    SetVisible(false);
                    // The field is cleared before destroy(), so any callback arriving afterwards
                    // sees null and returns early instead of touching a destroyed view.
                    WebView crashedWebView = webView;
                    webView = null;
                    crashedWebView.destroy();
                }

                OnCrashed();
                return true;
            }

            // This is called from the onPageStarted override below. Clearing isAlreadyLoaded lets
            // the next finish report again, even after LoadData set it to true.
            public void handlePageStarted(WebView view, String url, Bitmap favicon) {
                isLoading = true;
                isAlreadyLoaded = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                isLoading = false;
                super.onPageFinished(view, url);

                // Only the first finish after a start gets past this check. It records the
                // finished URL as lastUrl, the value a later touch reports.
                if (!isDestroying.get() && webView != null && !isAlreadyLoaded)
                {
                    isAlreadyLoaded = true;
                    lastUrl = url;
                    OnHtmlLoaded();
                }            }

            // Returns false, so WebView loads the URL normally, unless a Touch armed
            // isUnderClickProcessing and no page is loading. In that case the flag is consumed,
            // the URL is reported through OnClicked and the load is blocked. For example, Touch,
            // then a link to /a, then a link to /b: /a is reported and blocked, and /b loads.
            public boolean handleUrlLoading(WebView view, WebResourceRequest request) {
                if (
                        isLoading ||
                                isDestroying.get() ||
                                webView == null ||
                                !isUnderClickProcessing
                        ) {
                    return false;
                }
                isUnderClickProcessing = false;
                lastUrl = request.getUrl().toString();
                OnClicked(request.getUrl().toString());

                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (
                        !isDestroying.get() &&
                                webView != null &&
                                errorResponse != null
                        ) {
                    // The description sent to native code is the reason phrase followed by a
                    // newline and "Url: " plus the failing URL.
                    int statusCode = errorResponse.getStatusCode();
                    String reason = errorResponse.getReasonPhrase();
                    String errorUrl = request.getUrl().toString();
                    OnReceivedError(statusCode, reason + "\nUrl: " + errorUrl);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // The base handling runs first, then each loaded resource URL goes to the
                // analytics creative-info hook.
                super.onLoadResource(view, url);
                CreativeInfoManager.onResourceLoaded("com.pelrivia", view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.d("Pelrivia|SafeDK: Execution> Lcom/pelrivia/android/PelriviaWebView$1;->onPageStarted(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V");
                // The page start goes to the brand-safety hook before handlePageStarted updates
                // the loading flags.
                BrandSafetyUtils.onWebViewPageStarted("com.pelrivia", view, url);
                handlePageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                BrandSafetyUtils.onWebViewReceivedError("com.pelrivia", view, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The response from the base class passes through the hook, and whatever the hook
                // returns is what WebView uses.
                return CreativeInfoManager.onWebViewResponseWithHeaders("com.pelrivia", view, request, super.shouldInterceptRequest(view, request));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.d("Pelrivia|SafeDK: Execution> Lcom/pelrivia/android/PelriviaWebView$1;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Z");
                // The intercept decision from handleUrlLoading is reported to the hook and
                // returned unchanged.
                boolean result = handleUrlLoading(view, request);
                BrandSafetyUtils.onShouldOverrideUrlLoading("com.pelrivia", view, request, result);
                return result;
            }
        });
        // Returning true consumes every touch delivered through dispatch, so the page never sees
        // it. A press reports lastUrl as a click. Touch() calls onTouchEvent directly and so
        // bypasses this listener.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    OnClicked(lastUrl);
                }
                return true;
            }
        });

        // The window is a panel attached to the activity. It is flagged not touchable, so real
        // touches pass through to what lies below. It is translucent, anchored at the top-left and
        // sized to the view.
        layoutParams = new WindowManager.LayoutParams(
                width,
                height,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
                PixelFormat.TRANSLUCENT
        );

        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        layoutParams.y = 0;
    }
    /**
     * Exposes postMessage to page script under the given name. Calls with a null or empty name, or
     * made after the view is gone, are ignored.
     */
    public void AddScriptMessageHandler(String messageHandlerName) {
        if(webView != null && messageHandlerName != null && !messageHandlerName.isEmpty()) {
            webView.addJavascriptInterface(new JavaScriptMessengerInterface(), messageHandlerName);
        }
    }

    /**
     * The flag is set first, so UI-thread tasks already queued by the bridges see it and skip
     * their native calls. Hiding removes the panel window before destroy(). The catch clears the
     * references even if teardown throws.
     */
    public void Destroy() {
        try {
            isDestroying.set(true);
            peer = 0;
            webSurface = null;
            if (webView != null) {
                SetVisible(false);
                webView.destroy();
                webView = null;
            }
            cpuMonitor = null;
            resourceMonitor = null;
        }
        catch (Throwable t)
        {
            cpuMonitor = null;
            resourceMonitor = null;
            webView = null;
            Log.e("PelriviaWebView", "Error during Destroy: " + t);
        }
    }

    /**
     * lastGoodUrl serves as the base URL, so relative links in the HTML resolve against it. If the
     * view is null, the exception is caught and passed to native Log.
     */
    public void LoadData(String html, String lastGoodUrl) {
        try {
            isAlreadyLoaded = true;
            webView.loadDataWithBaseURL(lastGoodUrl, html, "text/html; charset=utf-8", "UTF-8", null);
        } catch (Exception e) {
            Log(e.toString());
        }
    }

    /**
     * Failures here, including a null view, are caught and reported through native Log instead of
     * being thrown.
     */
    public void LoadUrl(String url){
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            Log(e.toString());
        }
    }
    /**
     * This is updated when a page finishes and when a click is intercepted.
     */
    private String lastUrl = ""; // The url of the latest page opened. You need it as the value of the OnClicked method.
    /**
     * Disarms a pending Touch, so the next navigation loads normally instead of being reported.
     */
    public void ResetClickProcessing() {
        isUnderClickProcessing = false;
    }

    public boolean IsUnderClickProcessing() {
        return isUnderClickProcessing;
    }

    // Set by Touch; the next navigation is then reported through OnClicked
    boolean isUnderClickProcessing = false;

    /**
     * Updates the stored size, the window parameters that SetVisible passes to addView, and the
     * view's own layout. The layout step is skipped once the view is gone.
     */
    public void Resize(int width, int height) {
        Log.d("Pelrivia", "Call Resize");
        this.width = width;
        this.height = height;
        Log.d("Pelrivia", "Change webview layout");
        layoutParams.width = width;
        layoutParams.height = height;
        if (webView != null) {
            webView.layout(0, 0, width, height);
        }
    }

    public void Touch(int x, int y) {
        try {
            // The flag is armed before the events are sent, so a navigation caused by this
            // synthetic tap reaches handleUrlLoading already marked as a click. It stays armed
            // even if the view is null.
            isUnderClickProcessing = true;
            long downTime = SystemClock.uptimeMillis();
            // The press and release share both timestamps, with the event time 100 ms after the
            // down time, so together they form one quick tap at view coordinates (x, y).
            long eventTime = SystemClock.uptimeMillis() + 100;

            if (webView != null) {
                webView.onTouchEvent(MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0));
                webView.onTouchEvent(MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        catch (Exception e)
        {
            Log(e.toString());
        }
    }

    public native void OnClicked(String url);

    public native void OnHtmlLoaded();

    public native void OnHtmlLoadedTracked(int totalKb, String pelriviaEnv);

    public native void OnCPUUsageTracked(int slowFramesCount, int totalBlockedMs, String pelriviaEnv);

    public native void OnCrashed();

    public native void OnReceivedError(int errorCode, String description);

    public native void Log(String message);

    /**
     * Built once in the constructor, and only width and height change afterwards, through Resize.
     */
    WindowManager.LayoutParams layoutParams;
    /**
     * Showing the view adds it to the activity's WindowManager as its own panel window. Hiding it
     * sets it to GONE and removes that window.
     */
    public void SetVisible(boolean isVisible) {
        // Checking the parent makes repeated calls harmless: a second show does not add the window
        // twice, and a hide with no window does nothing. A null view throws here and is logged.
        try {
            webView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            ViewParent parent = webView.getParent();
            WindowManager wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
            if (isVisible && parent == null) {
                wm.addView(webView, layoutParams);
            } else if (!isVisible && parent != null) {
                wm.removeView(webView);
            }
        }
        catch (Exception e)
        {
            Log(e.toString());
        }

    }

    //JavaScript communication
    public void EnableCPUMonitor() {
        // Replaces any earlier monitor and exposes it to script as "cpuMonitor". If the view is
        // already gone, the object is kept but not exposed.
        cpuMonitor = new CPUMonitorInterface();
        if (webView != null) {
            webView.addJavascriptInterface(cpuMonitor, "cpuMonitor");
        }
    }
    public void EnableResourceMonitor() {
        resourceMonitor = new ResourceMonitorInterface();
        if (webView != null) {
            webView.addJavascriptInterface(resourceMonitor, "resourceMonitor");
        }
    }

    /**
     * The page calls this from script. The last pelriviaEnv seen is kept across calls, so later
     * events without one still report it.
     */
    public class ResourceMonitorInterface {
        private String storedPelriviaEnv = null;

        private ResourceMonitorInterface() {}

        @JavascriptInterface
        public void onResourceEvent(String jsonData) {
            try {
                JSONObject data = new JSONObject(jsonData);

                if (data.has("pelriviaEnv")) {
                    storedPelriviaEnv = data.getString("pelriviaEnv");
                }

                // An event without jsLibraries still updates the stored pelriviaEnv but sends no
                // report.
                if (!data.has("jsLibraries")) {
                    Log.e("ResourceMonitor", "No jsLibraries data found!");
                    return;
                }

                JSONArray resources = data.getJSONArray("jsLibraries");
                double total = 0;

                for (int i = 0; i < resources.length(); i++) {
                    JSONObject resource = resources.getJSONObject(i);
                    // Each size is rounded before it is added. Sizes of 1.4 and 2.6 give 1 + 3 =
                    // 4. An entry without "size" throws JSONException, which drops the whole
                    // event.
                    total += Math.round(resource.getDouble("size"));
                }
                // The double-to-int cast truncates, and a sum beyond the int range becomes
                // Integer.MAX_VALUE.
                final int size = (int) total;
                final String pelriviaEnv = storedPelriviaEnv != null ? storedPelriviaEnv : "";
                // The report goes to the UI thread, and the destroy check is repeated there
                // because Destroy may run after the task is posted.
                mainActivity.runOnUiThread(() -> {
                    if (!isDestroying.get() && webView != null) {
                        OnHtmlLoadedTracked(size, pelriviaEnv);
                    }
                });

            } catch (JSONException e) {
                Log.e("ResourceMonitor", "Error parsing resource data: " + e.getMessage());
            }
        }
    }
    /**
     * Script calls the same method name as on the resource monitor, but only events whose type is
     * "cpuMetrics" are reported. Other events only refresh the stored pelriviaEnv.
     */
    public class CPUMonitorInterface {
        private String storedPelriviaEnv = null;

        private CPUMonitorInterface() {}

        @JavascriptInterface
        public void onResourceEvent(String jsonData) {
            try {
                JSONObject data = new JSONObject(jsonData);

                if (data.has("pelriviaEnv")) {
                    storedPelriviaEnv = data.getString("pelriviaEnv");
                }
                if ("cpuMetrics".equals(data.optString("type"))) {
                    // optInt defaults to 0 when the key is missing. A missing totalBlockedMs gives
                    // NaN, which the int cast turns into 0. A value of 12.9 becomes 12.
                    final int slowFrames = data.optInt("slowFrames");
                    final int blockedInt = (int) data.optDouble("totalBlockedMs");
                    final String pelriviaEnv = storedPelriviaEnv != null ? storedPelriviaEnv : "";
                    mainActivity.runOnUiThread(() -> {
                        if (!isDestroying.get() && webView != null) {
                            OnCPUUsageTracked(slowFrames, blockedInt, pelriviaEnv);
                        }
                    });
                }

            } catch (JSONException e) {
                Log.e("CPUMonitor", "Error parsing resource data: " + e.getMessage());
            }
        }
    }

    /**
     * These static accessors let code outside the instance read and write its private state
     * directly. Setting isLoading or isAlreadyLoaded changes whether the next navigation is
     * intercepted or whether OnHtmlLoaded fires.
     */
    public static Activity getMainActivity(PelriviaWebView instance) {
        return instance.mainActivity;
    }
    public static WebView getWebView(PelriviaWebView instance) {
        return instance.webView;
    }

    public static String getLastUrl(PelriviaWebView instance) {
        return instance.lastUrl;
    }

    public static AtomicBoolean getIsDestroying(PelriviaWebView instance) {
        return instance.isDestroying;
    }

    public static boolean getIsLoading(PelriviaWebView instance) {
        return instance.isLoading;
    }
    public static boolean getIsAlreadyLoaded(PelriviaWebView instance) {
        return instance.isAlreadyLoaded;
    }
    /**
     * Only drops the reference: the view is neither destroyed nor removed from its window.
     */
    public static void clearWebView(PelriviaWebView instance) {
        instance.webView = null;
    }
    public static void setLastUrl(PelriviaWebView instance, String url) {
        instance.lastUrl = url;
    }
    public static void setIsLoading(PelriviaWebView instance, boolean isLoading) {
        instance.isLoading = isLoading;
    }
    public static void setIsAlreadyLoaded(PelriviaWebView instance, boolean isAlreadyLoaded) {
        instance.isAlreadyLoaded = isAlreadyLoaded;
    }



    public class JavaScriptMessengerInterface {

        private JavaScriptMessengerInterface() {}

        /**
         * Runs on whichever thread WebView uses for bridge calls, so the message is forwarded on
         * the UI thread. It is dropped if the instance is being destroyed.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            mainActivity.runOnUiThread(() -> {
                if (!isDestroying.get() && webView != null) {
                    OnJavaScriptMessage(message);
                }
            });
        }
    }
    public native void OnJavaScriptMessage(String message);


    /**
     * Installed only by SetWebContentsDebuggingEnabled. The ConsoleMessage overload returns true,
     * marking each message as handled after it is logged under the tag.
     */
    public class LoggingWebChromeClient extends WebChromeClient {
        private static final String TAG = "OMID";

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            try {
                Log.d(TAG, "invoked: onConsoleMessage() - " + sourceID + ":" + lineNumber + " - " + message);
                super.onConsoleMessage(message, lineNumber, sourceID); // keep default handling
            } catch (Throwable t) {
                // swallow
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d(TAG, "invoked: onConsoleMessage() - " + consoleMessage.message());
            return true; // handled
        }
    }

    /**
     * The debugging switch is a static WebView setting that covers every WebView in the process.
     * The logging chrome client is installed whether debugging is enabled or disabled.
     */
    public void SetWebContentsDebuggingEnabled(boolean enabled) {
        if(webView != null) {
            WebView.setWebContentsDebuggingEnabled(enabled);
            webView.setWebChromeClient(new LoggingWebChromeClient());
        }
    }


    /**
     * A callback handle of 0 means the result is discarded. Any other handle is passed back with
     * the script's result string, so native code can match the result to its request.
     */
    public void EvaluateJavascript(String script, final long callbackHandle) {
        if(webView == null) {
            return;
        }

        if(callbackHandle == 0) {
            webView.evaluateJavascript(script, null);
        }
        else {
            webView.evaluateJavascript(script, (result) -> {
                OnEvaluateJavascriptResult(callbackHandle, result);
            });
        }
    }

    public native void OnEvaluateJavascriptResult(long callbackHandle, String result);

    ///
    /// Surface capturing
    ///
    public boolean DrawFrame() {
        if(!isCapturingEnabled) {
            return false;
        }

        if (isDestroying.get() || webView == null || webSurface == null) {
            Log.e("Pelrivia", "Java DrawFrame. Skipped because isDestroying.get() || webView == null || webSurface == null");
            return false;
        }

        Canvas canvas = webSurface.GetCanvas();
        if (canvas == null) {
            Log.w("Pelrivia", "Canvas is null!");
            return false;
        }

        webView.draw(canvas);

        return webSurface.UnlockAndPostCanvas(canvas);
    }

    ///
    /// Bitmap capturing
    ///
    private Bitmap CaptureTexture() {
        DrawFrame();

        Bitmap bitmap = null;
        if (webSurface != null) {
            bitmap = webSurface.GetBitmap();
        }
        return bitmap;
    }

}
