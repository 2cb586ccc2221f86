// Stand-in for the OMID ad-measurement SDK built for this partner (not served by any registry).
// Events are written into the session's state; none counts before start or after finish.
package com.iab.omid.library.adverty.adsession;

public final class AdEvents {
    private final AdSession session;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        return new AdEvents(session);
    }

    public void loaded() {
        if (session.started && !session.finished) {
            session.loaded = true;
        }
    }

    public void impressionOccurred() {
        if (session.started && !session.finished) {
            session.impressions++;
        }
    }
}
