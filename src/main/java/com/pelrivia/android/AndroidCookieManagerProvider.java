/*
 * Fetches the WebView cookie string for a URL on behalf of native code: LoadCookie posts the
 * lookup to the activity's UI thread, and the answer comes back later through the native
 * ReturnCookie callback instead of as a return value.
 */
package com.pelrivia.android;

import android.app.Activity;
import android.webkit.CookieManager;

public class AndroidCookieManagerProvider
{
    private Activity mainActivity = null;
    private long peer;

    public AndroidCookieManagerProvider(Activity mainActivity, long peerNativePtr) {
        this.peer = peerNativePtr;
        this.mainActivity = mainActivity;
    }

    public void LoadCookie(String url) {
        mainActivity.runOnUiThread(() -> loadCookieOnUiThread(url));
    }

    private void loadCookieOnUiThread(String url) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            String cookie = cookieManager.getCookie(url);
            ReturnCookie(cookie);
        }
        catch (Exception | NoClassDefFoundError ex) {
            Log(ex.toString());
            ReturnCookie("");
        }

    }

    public native void ReturnCookie(String cookie);

    public native void Log(String message);
}
