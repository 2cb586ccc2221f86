// Stand-in for the Unity engine's native plug-in: a Robolectric shadow that takes the native calls
// of PelriviaWebView and records them in NativeCalls.
package nativepeer;

import com.pelrivia.android.PelriviaWebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PelriviaWebView.class)
public class ShadowPelriviaWebView {
    @Implementation
    protected void OnClicked(String url) {
        NativeCalls.record("PelriviaWebView", "OnClicked", url);
    }

    @Implementation
    protected void OnHtmlLoaded() {
        NativeCalls.record("PelriviaWebView", "OnHtmlLoaded");
    }

    @Implementation
    protected void OnHtmlLoadedTracked(int totalKb, String pelriviaEnv) {
        NativeCalls.record("PelriviaWebView", "OnHtmlLoadedTracked", totalKb, pelriviaEnv);
    }

    @Implementation
    protected void OnCPUUsageTracked(int slowFramesCount, int totalBlockedMs, String pelriviaEnv) {
        NativeCalls.record("PelriviaWebView", "OnCPUUsageTracked", slowFramesCount, totalBlockedMs, pelriviaEnv);
    }

    @Implementation
    protected void OnCrashed() {
        NativeCalls.record("PelriviaWebView", "OnCrashed");
    }

    @Implementation
    protected void OnReceivedError(int errorCode, String description) {
        NativeCalls.record("PelriviaWebView", "OnReceivedError", errorCode, description);
    }

    @Implementation
    protected void Log(String message) {
        NativeCalls.record("PelriviaWebView", "Log", message);
    }

    @Implementation
    protected void OnJavaScriptMessage(String message) {
        NativeCalls.record("PelriviaWebView", "OnJavaScriptMessage", message);
    }

    @Implementation
    protected void OnEvaluateJavascriptResult(long callbackHandle, String result) {
        NativeCalls.record("PelriviaWebView", "OnEvaluateJavascriptResult", callbackHandle, result);
    }
}
