/*
 * Opens web pages in Android Custom Tabs on behalf of native code and reports back through the
 * native methods at the end. The constructor starts binding to the browser's Custom Tabs service.
 * When that connection arrives, the service is warmed up and a session is created whose callback
 * forwards navigation events to native code. Open launches a URL through that session, and Destroy
 * zeroes peer and unbinds.
 */
package com.pelrivia.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import unnamed.MessageUtils;

public class PelriviaTabs {
    /**
     * Volatile, so the zero written by Destroy is seen by the navigation callback whichever thread
     * runs it; that callback forwards events only while peer is nonzero.
     */
    private volatile long peer;
    private final Activity currentActivity;
    private CustomTabsClient tabsClient;
    private CustomTabsSession tabsSession;
    private CustomTabsServiceConnection tabsServiceConnection;
    private CustomTabsCallback tabsCallback;
    /**
     * The URL from the last valid Open call; it is what gets reported when a navigation finishes.
     */
    private String currentUrl;
    private boolean isSupported;

    public PelriviaTabs(Activity currentActivity, long peer) {
        this.currentActivity = currentActivity;
        this.peer = peer;

        // Binding is asynchronous, so tabsSession stays null until the service connects; an Open
        // before then still launches, but without a session there are no navigation callbacks.
        BindCustomTabsService();
    }

    public void Destroy() {
        // Cleared before unbinding, so events arriving during teardown are dropped.
        peer = 0;

        try {
            if (tabsServiceConnection != null) {
                currentActivity.unbindService(tabsServiceConnection);
            }
        } catch (Exception e) {
            // A failed unbind is only logged; the fields below are cleared regardless.
            MessageUtils.logError("Error during Destroy: ", e.getMessage(), "PelriviaTabs");
        }

        tabsServiceConnection = null;
        tabsClient = null;
        tabsSession = null;
        tabsCallback = null;
    }

    private void BindCustomTabsService() {
        // Passing a null package list with ignoreDefault false prefers the default browser if it
        // supports Custom Tabs; null means no installed browser does.
        String packageName = CustomTabsClient.getPackageName(currentActivity.getApplicationContext(), null, false);

        if (packageName == null) {
            // On this path no callback or connection is created, so Destroy has nothing to unbind.
            OnReceivedError("CustomTabsService is not supported");
            isSupported = false;
            return;
        }

        isSupported = true;

        tabsCallback = new CustomTabsCallback() {
            @Override
            public void onNavigationEvent(int navigationEvent, @Nullable Bundle extras) {
                if (peer != 0) {
                    if (navigationEvent == CustomTabsCallback.NAVIGATION_FINISHED) {
                        // Reports currentUrl, not a URL from the event; any other event types are
                        // ignored.
                        OnBrowserFinishedLoading(currentUrl);
                    } else if (navigationEvent == CustomTabsCallback.TAB_SHOWN) {
                        OnBrowserOpened();
                    } else if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                        OnBrowserClosed();
                    }
                }
            }
        };

        tabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(@NonNull ComponentName componentName, @NonNull CustomTabsClient customTabsClient) {
                tabsClient = customTabsClient;
                tabsClient.warmup(0);
                // The session is tied to tabsCallback, which is what routes events to native code.
                tabsSession = tabsClient.newSession(tabsCallback);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // After a disconnect, later Open calls build intents without a session.
                tabsClient = null;
                tabsSession = null;
            }
        };

        CustomTabsClient.bindCustomTabsService(currentActivity, packageName, tabsServiceConnection);
    }

    public boolean IsTabsSupported() {
        return isSupported;
    }

    public void Open(String url) {
        if (!URLUtil.isValidUrl(url)) {
            OnReceivedError("PelriviaTabs. Url is not valid");
            return;
        }

        try {
            // Recorded before launching, so a later NAVIGATION_FINISHED reports this URL.
            currentUrl = url;

            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(tabsSession)
                    .build();
            launchUrlWithBrandSafety(customTabsIntent, currentActivity, Uri.parse(url));
        } catch (Exception ex) {
            OnReceivedError("Failed to open PelriviaTabs. " + ex.toString());
        }
    }

    // Reports the ad click to SafeDK brand safety before launching the tab; null uris are ignored.
    public static void launchUrlWithBrandSafety(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(uri, "com.pelrivia");
        customTabsIntent.launchUrl(context, uri);
    }

    /**
     * Only the navigation callbacks check peer; errors from Open and binding reach native code
     * even after Destroy.
     */
    public native void OnReceivedError(String errorMessage);

    public native void OnBrowserFinishedLoading(String url);

    public native void OnBrowserOpened();

    public native void OnBrowserClosed();
}
