/*
 * Holds an owner, an extra object and a boolean, and serves as four callback types: a success
 * continuation, a track-info factory, a task continuation and a one-argument function. Each
 * callback method casts owner and extra to its own types and forwards them, with enabled and its
 * own arguments, to one static helper. An instance therefore works only for the callback whose
 * types it was built with; calling another one throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.List;

public final class TaskContinuation implements SuccessContinuation, DefaultTrackSelector.TrackInfo.Factory, Continuation, Function {
    public final Object owner;
    public final boolean enabled;
    public final Object extra;

    /**
     * Typed form for the then(Object) success path; it stores the cache client and the config
     * container.
     */
    public TaskContinuation(ConfigCacheClient configCacheClient, boolean enabled, ConfigContainer configContainer) {
        this.owner = configCacheClient;
        this.enabled = enabled;
        this.extra = configContainer;
    }

    @Override
    public Object apply(Object obj) {
        // For this path, owner must be the ad object and extra a MotionEvent.
        return com.applovin.impl.sdk.ad.b.x((com.applovin.impl.sdk.ad.b) this.owner, (MotionEvent) this.extra, this.enabled, (com.applovin.impl.m5) obj);
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Forwards enabled together with the renderer index, the track group and the int array to
        // the selector helper.
        return DefaultTrackSelector.f((DefaultTrackSelector) this.owner, (DefaultTrackSelector.Parameters) this.extra, this.enabled, i, trackGroup, iArr);
    }

    @Override
    public Task then(Object obj) {
        // The success value is cast to Void, so this continuation expects a task without a result
        // value.
        return ConfigCacheClient.a((ConfigCacheClient) this.owner, this.enabled, (ConfigContainer) this.extra, (Void) obj);
    }

    /**
     * General form used by the other three callbacks; the argument order is owner, extra, enabled.
     */
    public TaskContinuation(Object owner, Object extra, boolean enabled) {
        this.owner = owner;
        this.extra = extra;
        this.enabled = enabled;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // For this path, owner is a Context and extra an Intent.
        return FcmBroadcastProcessor.a((Context) this.owner, (Intent) this.extra, this.enabled, task);
    }
}
