// Stand-in for Chromium, the system WebView's engine: Robolectric's WebView neither loads pages
// nor runs scripts, so this plays the page's part. It calls the WebViewClient's callbacks, the
// page's JavaScript bridge objects and evaluateJavascript's callback as a page would.
package chromium;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Map;

public final class Page {
    private Page() {}

    private static WebViewClient client(WebView view) {
        return shadowOf(view).getWebViewClient();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The page at url starts and finishes loading. */
    public static void load(WebView view, String url) {
        client(view).onPageStarted(view, url, null);
        client(view).onPageFinished(view, url);
    }

    /** The page navigates to url; true when the app cancelled it, else the new page loads. */
    public static boolean navigate(WebView view, String url) {
        boolean cancelled = client(view).shouldOverrideUrlLoading(view, request(url));
        if (!cancelled) {
            load(view, url);
        }
        return cancelled;
    }

    public static void httpError(WebView view, String url, int statusCode, String reason) {
        client(view).onReceivedHttpError(view, request(url),
                new WebResourceResponse("text/html", "utf-8", statusCode, reason, null, null));
    }

    public static boolean rendererGone(WebView view) {
        return client(view).onRenderProcessGone(view, new RenderProcessGoneDetail() {
            public boolean didCrash() { return true; }
            public int rendererPriorityAtExit() { return 0; }
        });
    }

    /** The bridge object that the app added to the page under name. */
    public static Object bridge(WebView view, String name) {
        return shadowOf(view).getJavascriptInterface(name);
    }

    /** The script that evaluateJavascript ran gives result; false when nobody asked for it. */
    public static boolean answerScript(WebView view, String result) {
        if (shadowOf(view).getLastEvaluatedJavascriptCallback() == null) {
            return false;
        }
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue(result);
        return true;
    }

    /** Paints the page's content, one colour over width x height, as the renderer would. */
    public static void render(WebView view, int color, int width, int height) {
        View content = new View(view.getContext());
        content.setBackgroundColor(color);
        view.addView(content);
        content.layout(0, 0, width, height);
    }
}
