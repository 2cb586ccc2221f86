/*
 * Carries an event time and a string so that a listener set can hand them to each analytics
 * listener. invoke passes both, plus the listener, to one of two static collector methods: kind 0
 * picks a, and any other value picks i0.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsStringEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String text;

    public AnalyticsStringEvent(AnalyticsListener.EventTime eventTime, String text, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.text = text;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The listener goes last here, after the event time and the text.
                DefaultAnalyticsCollector.a(this.eventTime, this.text, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.i0(this.eventTime, this.text, (AnalyticsListener) obj);
                return;
        }
    }
}
