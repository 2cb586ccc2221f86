/*
 * Wraps an event time and a boolean so that a listener set can deliver one of four analytics
 * callbacks to each listener. invoke casts the listener and calls the method chosen by kind,
 * passing the same two values.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsDispatch implements ListenerSet.Event {
    /**
     * Values 0, 1 and 2 pick fixed callbacks; any other value takes the default branch.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;

    public AnalyticsDispatch(AnalyticsListener.EventTime eventTime, boolean flag, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).w(this.eventTime, this.flag);
                return;
            case 1:
                ((AnalyticsListener) obj).A(this.eventTime, this.flag);
                return;
            case 2:
                ((AnalyticsListener) obj).a(this.eventTime, this.flag);
                return;
            // Covers kind 3 and every value not listed above.
            default:
                ((AnalyticsListener) obj).h(this.eventTime, this.flag);
                return;
        }
    }
}
