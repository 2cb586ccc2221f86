// Stand-in for the OMID ad-measurement SDK built for this partner (not served by any registry).
// A session keeps its real state: the registered view, started, loaded, impressions, finished.
package com.iab.omid.library.adverty.adsession;

import android.view.View;

public class AdSession {
    /** The session created last, so that a host can see what the SDK was told. */
    public static AdSession lastCreated;

    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    public View adView;
    public PossibleObstructionListener obstructionListener;
    public boolean started;
    public boolean loaded;
    public int impressions;
    public boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        lastCreated = new AdSession(configuration, context);
        return lastCreated;
    }

    public void registerAdView(View view) {
        adView = view;
    }

    public void setPossibleObstructionListener(PossibleObstructionListener listener) {
        obstructionListener = listener;
    }

    public void start() {
        started = !finished;
    }

    public void finish() {
        finished = true;
        adView = null;
    }
}
