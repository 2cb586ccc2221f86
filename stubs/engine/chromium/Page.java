// Stand-in for Chromium, the system WebView's engine: Robolectric's WebView neither loads pages
// nor runs scripts, so this plays the page's part. It calls the WebViewClient's callbacks, the
// page's JavaScript bridge objects and evaluateJavascript's callback as a page would. The page is
// the HTML that the app loaded: its script's bridge calls, its title and its body's background.
package chromium;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowWebView;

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

    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern BRIDGE_CALL = Pattern.compile(
            "(\\w+)\\.(\\w+)\\(\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|'((?:[^'\\\\]|\\\\.)*)')\\s*\\)");
    private static final Pattern ESCAPE = Pattern.compile("\\\\(.)");
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern BACKGROUND = Pattern.compile(
            "(?:<body[^>]*style\\s*=\\s*[\"'][^\"']*|body\\s*\\{[^}]*)background(?:-color)?\\s*:\\s*(#[0-9a-fA-F]{6})\\b",
            Pattern.CASE_INSENSITIVE);

    /** The HTML that the app last loaded with loadDataWithBaseURL, "" when none. */
    private static String html(WebView view) {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(view).getLastLoadDataWithBaseURL();
        return page == null ? "" : page.data;
    }

    /** The page at url starts loading, its script makes its bridge calls, and it finishes. */
    public static void load(WebView view, String url) {
        client(view).onPageStarted(view, url, null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(view).getLastLoadDataWithBaseURL();
        if (page != null && url.equals(page.baseUrl)) {
            runScripts(view, page.data);
        }
        client(view).onPageFinished(view, url);
    }

    /** Makes each name.method("text") call of the page's scripts, in order, on the objects the app added. */
    private static void runScripts(WebView view, String html) {
        Matcher script = SCRIPT.matcher(html);
        while (script.find()) {
            Matcher call = BRIDGE_CALL.matcher(script.group(1));
            while (call.find()) {
                Object bridge = bridge(view, call.group(1));
                if (bridge == null) {
                    continue;
                }
                String text = ESCAPE.matcher(call.group(3) != null ? call.group(3) : call.group(4)).replaceAll(escape ->
                        escape.group(1).equals("n") ? "\n" : escape.group(1).equals("t") ? "\t" : Matcher.quoteReplacement(escape.group(1)));
                try {
                    Method method = bridge.getClass().getMethod(call.group(2), String.class);
                    if (method.isAnnotationPresent(JavascriptInterface.class)) {
                        method.invoke(bridge, text);
                    }
                } catch (ReflectiveOperationException e) {
                    // As in a browser, a method that the object does not expose is not called.
                }
            }
        }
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

    /**
     * Answers the script that evaluateJavascript ran: document.title gives the page's title as a
     * JSON string, any other script null. False when nobody asked for the result.
     */
    public static boolean answerScript(WebView view) {
        if (shadowOf(view).getLastEvaluatedJavascriptCallback() == null) {
            return false;
        }
        String result = "null";
        if ("document.title".equals(shadowOf(view).getLastEvaluatedJavascript())) {
            Matcher title = TITLE.matcher(html(view));
            result = JSONObject.quote(title.find() ? title.group(1).trim().replaceAll("\\s+", " ") : "");
        }
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue(result);
        return true;
    }

    /** Paints the page's content over width x height in its body's background, white when it gives none. */
    public static void render(WebView view, int width, int height) {
        Matcher background = BACKGROUND.matcher(html(view));
        View content = new View(view.getContext());
        content.setBackgroundColor(background.find() ? Color.parseColor(background.group(1)) : Color.WHITE);
        view.addView(content);
        content.layout(0, 0, width, height);
    }
}
