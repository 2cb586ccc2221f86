// Stand-in for the SafeDK ad-review service's creative hooks (not served by any registry): logs
// and passes every response through unchanged.
package com.safedk.android.analytics.brandsafety.creatives;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

public class CreativeInfoManager {
    public static void onResourceLoaded(String sdk, WebView view, String url) {
        Logger.d(sdk + " resource loaded: " + url);
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdk, WebView view, WebResourceRequest request, WebResourceResponse response) {
        return response;
    }
}
