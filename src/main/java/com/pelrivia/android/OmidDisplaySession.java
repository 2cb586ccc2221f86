/*
 * Wraps one OMID measurement session for an HTML ad shown in a WebView. The constructor activates
 * the SDK once per process. Start then overlays a proxy view that takes no taps on the activity's
 * decor view, sized to the WebView, and builds a natively owned HTML display session on that
 * WebView. It registers the proxy as the measured view, starts the session, signals loaded and
 * sends the one impression. UpdateGeometry moves the proxy to follow the ad, and Stop removes it
 * and finishes the session so Start can run again; if activation failed, no session is created.
 */
package com.pelrivia.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.iab.omid.library.adverty.Omid;
import com.iab.omid.library.adverty.adsession.AdEvents;
import com.iab.omid.library.adverty.adsession.AdSession;
import com.iab.omid.library.adverty.adsession.AdSessionConfiguration;
import com.iab.omid.library.adverty.adsession.AdSessionContext;
import com.iab.omid.library.adverty.adsession.CreativeType;
import com.iab.omid.library.adverty.adsession.ImpressionType;
import com.iab.omid.library.adverty.adsession.Owner;
import com.iab.omid.library.adverty.adsession.Partner;

import java.util.List;

/**
 * OMID SDK wrapper
 */
public final class OmidDisplaySession {
  private static final String DEBUG_TAG = "PelriviaOMID";

  /**
   * Alpha 102 of 255 is about 40% opacity, so the ad stays visible under the tint.
   */
  private static final int    DEBUG_PROXY_COLOR = Color.argb(102, 0, 255, 0); // Transparent green

  /**
   * Shared by all instances and set only after a successful activation, so a failed attempt is
   * retried by the next constructor.
   */
  private static boolean isOmidActivated = false;

  private static WindowManager windowManager = null;

  private Activity  mainActivity;

  private AdEvents  adEvents  = null;
  private AdSession adSession = null;

  private View                   proxyView             = null;
  private FrameLayout.LayoutParams proxyViewLayoutParams = null;

  /**
   * Limits a session to one impression; Stop clears it once a session existed.
   */
  private boolean impressionSent = false;
  private boolean sessionStarted = false;
  private boolean isAvailable    = false;
  private boolean debugEnabled   = false;

  public OmidDisplaySession(Activity activity) {
    this.mainActivity = activity;

    try {
      if (!isOmidActivated) {
        Omid.activate(activity);

        Omid.updateLastActivity();

        // Activation counts only if the SDK reports itself active afterwards.
        isOmidActivated = Omid.isActive();
      }

      isAvailable = isOmidActivated;
    } catch (Throwable e) {
      Log.w("Pelrivia", "Pelrivia: OMID SDK activation error: ", e);
      isAvailable = false;
    }
  }

  private void createProxyView(int width, int height) {
    // The decor view spans the whole window, so the proxy can cover the ad wherever the content
    // layout places it.
    ViewGroup rootView = (ViewGroup)mainActivity.getWindow().getDecorView();
    if (rootView == null) {
      return;
    }

    proxyView = new View(mainActivity);

    if (debugEnabled) {
      proxyView.setBackgroundColor(DEBUG_PROXY_COLOR);
    }

    if (windowManager == null) {
      windowManager = (WindowManager)mainActivity.getSystemService(Context.WINDOW_SERVICE);
    }

    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
        width,
        height,
        WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT);

    layoutParams.gravity = Gravity.START | Gravity.TOP;

    layoutParams.x = 0;
    layoutParams.y = 0;

    layoutParams.width  = width;
    layoutParams.height = height;

    // Not clickable and disabled, so taps fall through to the ad beneath the overlay.
    proxyView.setClickable(false);
    proxyView.setEnabled(false);
    proxyView.setFocusable(true);

    rootView.addView(proxyView, layoutParams);

    // The cast relies on the decor view, a FrameLayout, keeping FrameLayout.LayoutParams for its
    // children; UpdateGeometry edits these margins and sizes.
    proxyViewLayoutParams = (FrameLayout.LayoutParams)proxyView.getLayoutParams();
  }

  private void debugLog(String message) {
    if (debugEnabled) {
      Log.i(DEBUG_TAG, message);
    }
  }

  private void logObstructions(String sessionId, List<?> obstructions) {
    debugLog("Possible obstructions detected for OMID SDK session " + sessionId + ": " + obstructions.size() + " view(s)");
  }

  public void Impress() {
    if (isAvailable && adEvents != null && !impressionSent) {
      adEvents.impressionOccurred();
      impressionSent = true;

      debugLog("OMID SDK Impress: impression sent");
    }
  }

  // Session lifecycle

  public void Start(WebView webView, String partnerVersion, boolean debugLogging) {
    debugEnabled = debugLogging;

    debugLog("Start: OMID SDK version " + (isAvailable ? Omid.getVersion() : "unavailable") + ", active: " + isOmidActivated);

    if (!isAvailable) {
      debugLog("Start: session not started, OMID SDK is not available");
      return;
    }

    // The proxy takes the WebView's current size and sits at the top-left until UpdateGeometry
    // places it.
    createProxyView(webView.getWidth(), webView.getHeight());

    AdSessionContext context = AdSessionContext.createHtmlAdSessionContext(
        Partner.createPartner("pelrivia", partnerVersion), webView, null, null);

    // Impressions are owned by this native code, which is why Impress calls impressionOccurred
    // itself; no media events owner is set.
    adSession = AdSession.createAdSession(
        AdSessionConfiguration.createAdSessionConfiguration(CreativeType.HTML_DISPLAY,
            ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false),
        context);
    // The proxy, not the WebView, is what OMID measures, so its geometry must track the ad.
    adSession.registerAdView(proxyView);

    if (debugEnabled) {
      adSession.setPossibleObstructionListener((sessionId, obstructions) -> logObstructions(sessionId, obstructions));
    }

    // The session must be started before AdEvents is created from it, and loaded is signalled
    // before any impression.
    adSession.start();

    adEvents = AdEvents.createAdEvents(adSession);
    adEvents.loaded();

    sessionStarted = true;

    debugLog("OMID SDK Start: session started, proxy size: " + webView.getWidth() + "x" + webView.getHeight());

    // With BEGIN_TO_RENDER the impression counts as soon as rendering starts, so it is sent right
    // away.
    Impress();
  }

  public void Stop() {
    // Safe to call before Start or twice; each step checks for null first.
    if (proxyView != null) {
      try {
        ViewGroup rootView = (ViewGroup)proxyView.getParent();
        if (rootView != null) {
          rootView.removeView(proxyView);
        }
      } catch (Exception ignored) {
      }
      // Cleared even if removal threw, so UpdateGeometry stops touching a detached view.
      proxyView             = null;
      proxyViewLayoutParams = null;
    }

    sessionStarted = false;

    if (adSession != null) {
      debugLog("OMID SDK Stop: session finished");

      adSession.finish();

      adSession  = null;
      adEvents   = null;

      // Allows the next Start to send its own impression.
      impressionSent = false;
    }
  }

  public void UpdateGeometry(int left, int right, int top, int bottom) {
    if (!isAvailable) {
      return;
    }

    if (proxyView != null) {
      // For example left 10, right 310, top 50, bottom 300 gives a 300x250 proxy at margin (10,
      // 50).
      int width  = right - left;
      int height = bottom - top;

      // Collapsed or inverted bounds are ignored, leaving the last valid geometry in place.
      if (width <= 0 || height <= 0) {
        return;
      }

      proxyViewLayoutParams.leftMargin = left;
      proxyViewLayoutParams.topMargin  = top;

      proxyViewLayoutParams.width  = width;
      proxyViewLayoutParams.height = height;

      proxyView.requestLayout();
    }
  }
}
