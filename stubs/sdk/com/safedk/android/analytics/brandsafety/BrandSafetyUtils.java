// Stand-in for the SafeDK ad-review service's brand-safety hooks (not served by any registry):
// each hook only logs, and nothing is changed or blocked.
package com.safedk.android.analytics.brandsafety;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

public class BrandSafetyUtils {
    public static void onWebViewPageStarted(String sdk, WebView view, String url) {
        Logger.d(sdk + " page started: " + url);
    }

    public static void onWebViewReceivedError(String sdk, WebView view, int errorCode, String description, String failingUrl) {
        Logger.d(sdk + " error " + errorCode + " " + description + ": " + failingUrl);
    }

    public static void onShouldOverrideUrlLoading(String sdk, WebView view, WebResourceRequest request, boolean result) {
        Logger.d(sdk + " url loading " + request.getUrl() + " overridden: " + result);
    }

    public static void detectAdClick(Uri uri, String sdk) {
        Logger.d(sdk + " ad click: " + uri);
    }
}
