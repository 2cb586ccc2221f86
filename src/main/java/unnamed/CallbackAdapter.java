/*
 * Packs many single-method callbacks into one class: each instance holds a numeric tag plus two
 * captured values and forwards the callback to a fixed static helper or listener method. Only
 * invoke(Object), create and then read the tag, and each of them picks its branch by tag on its
 * own. The other callback methods always make the same call, whatever the tag. Whoever builds an
 * instance must pair the tag with values of the types that the chosen branch casts to. A mismatch
 * fails with ClassCastException when the callback fires, not at construction.
 */
package unnamed;

import android.content.Intent;

import androidx.core.os.CancellationSignal;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.transition.Transition;

import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.internal.FetchedAppSettings;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class CallbackAdapter implements ViewIndexingTrigger.OnShakeListener, Continuation, ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, OnCompleteListener, CancellationSignal.OnCancelListener {
    /**
     * Picks the branch in invoke(Object), create or then; the same number means different calls in
     * each of these three methods.
     */
    public final int tag;
    /**
     * First captured argument, usually an event time, a collector, parameters or a service; its
     * type depends on the tag and the method that runs.
     */
    public final Object first;
    /**
     * Second captured argument, passed on as the payload of the forwarded call and cast to the
     * type that the tag's branch expects.
     */
    public final Object second;

    /**
     * Always sets tag 22, so invoke(Object) passes second to the listener's x method without a
     * cast; the long argument is neither used nor stored.
     */
    public CallbackAdapter(AnalyticsListener.EventTime eventTime, Object second, long j) {
        this.tag = 22;
        this.first = eventTime;
        this.second = second;
    }

    /**
     * General form: the tag alone decides which forwarding call the later callback makes with
     * first and second.
     */
    public CallbackAdapter(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Each media3 branch calls one method on the listener passed in; each exoplayer2 branch
        // instead hands event time, payload and listener to a static helper on
        // DefaultAnalyticsCollector.
        switch (this.tag) {
            case 4:
                ((AnalyticsListener) obj).k((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second);
                break;
            case 5:
                DefaultAnalyticsCollector.z((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
            case 6:
                ((AnalyticsListener) obj).r((AnalyticsListener.EventTime) this.first, (Tracks) this.second);
                break;
            case 7:
                ((AnalyticsListener) obj).H((AnalyticsListener.EventTime) this.first, (androidx.media3.common.AudioAttributes) this.second);
                break;
            case 8:
                ((AnalyticsListener) obj).z((AnalyticsListener.EventTime) this.first, (Metadata) this.second);
                break;
            case 9:
                DefaultAnalyticsCollector.Z((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.PlaybackParameters) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
            case 11:
                ((AnalyticsListener) obj).C((AnalyticsListener.EventTime) this.first, (DecoderCounters) this.second);
                break;
            case 12:
                ((AnalyticsListener) obj).B((AnalyticsListener.EventTime) this.first, (PlaybackException) this.second);
                break;
            case 13:
                DefaultAnalyticsCollector.c0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
            case 14:
                DefaultAnalyticsCollector.D((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
            case 15:
                ((AnalyticsListener) obj).s((AnalyticsListener.EventTime) this.first, (VideoSize) this.second);
                break;
            case 16:
                DefaultAnalyticsCollector.n((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
            case 17:
                DefaultAnalyticsCollector.g0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (List) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
            case 18:
                DefaultAnalyticsCollector.T((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.Tracks) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
            case 19:
                ((AnalyticsListener) obj).t((AnalyticsListener.EventTime) this.first, (MediaLoadData) this.second);
                break;
            case 21:
                ((AnalyticsListener) obj).d((AnalyticsListener.EventTime) this.first, (Exception) this.second);
                break;
            // Reached by the three-argument constructor; second stays an untyped Object here,
            // unlike every other branch.
            case 22:
                ((AnalyticsListener) obj).x((AnalyticsListener.EventTime) this.first, this.second);
                break;
            case 23:
                DefaultAnalyticsCollector.F((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
            case 24:
                DefaultAnalyticsCollector.X((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.metadata.Metadata) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
            // Catches every tag without its own case, such as 10, 20 or 25, and treats second as
            // an exoplayer2 VideoSize.
            default:
                DefaultAnalyticsCollector.M((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.video.VideoSize) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                break;
        }
    }

    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Tag 26 passes second as an int array; any other tag passes it as a String, so the caller
        // must match tag to payload.
        switch (this.tag) {
            case 26:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.e((DefaultTrackSelector.Parameters) this.first, (String) this.second, i, trackGroup, iArr);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // Runs once per listener after an iteration: it builds an Events object from the collected
        // flags and the collector's f field, then passes it with the player to the listener's u
        // method.
        androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector defaultAnalyticsCollector = (androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector) this.first;
        androidx.media3.common.Player player = (androidx.media3.common.Player) this.second;
        ((AnalyticsListener) obj).u(player, new AnalyticsListener.Events(flagSet, defaultAnalyticsCollector.f));
    }

    /**
     * Forwards the shake to CodelessManager.b with the captured app settings and string; the tag
     * plays no part.
     */
    @Override // com.facebook.appevents.codeless.ViewIndexingTrigger.OnShakeListener
    public void onShake() {
        CodelessManager.b((FetchedAppSettings) this.first, (String) this.second);
    }

    /**
     * The exoplayer2 form of the iteration-finished hook: the collector, player, listener and
     * flags all go to the static helper W.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, com.google.android.exoplayer2.util.FlagSet flagSet) {
        DefaultAnalyticsCollector.W((DefaultAnalyticsCollector) this.first, (Player) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj, flagSet);
    }

    /**
     * Cancels the captured transition first, then runs the captured runnable, so the runnable
     * always runs after the cancel call returns.
     */
    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        ((Transition) this.first).cancel();
        ((Runnable) this.second).run();
    }

    /**
     * Passes the service, the intent and the finished task to EnhancedIntentService.b once the
     * task completes.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        EnhancedIntentService.b((EnhancedIntentService) this.first, (Intent) this.second, task);
    }

    /**
     * The helper's return value becomes the result of the continuation task that Play services
     * builds from this callback.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Tag 1 passes a Date and tag 2 a HashMap to the fetch handler; every other tag, including
        // 0 or 22, treats first as the realtime client and second as another Task.
        switch (this.tag) {
            case 1:
                return ConfigFetchHandler.c((ConfigFetchHandler) this.first, (Date) this.second, task);
            case 2:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.first, (HashMap) this.second, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.first, (Task) this.second, task);
        }
    }
}
