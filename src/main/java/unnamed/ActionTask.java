/*
 * Packs a target, an int code, a payload and a selector into one Runnable so that a single class
 * can carry many deferred callbacks. run switches on kind, casts target and payload to the types
 * that branch expects, and calls one method with them and the code. Nothing is kept after the
 * call. Whoever builds the task must pair each kind with objects of the matching types, or run
 * throws ClassCastException. Kinds 0 to 12 have their own branches, and every other value falls to
 * the reward-listener branch.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.profileinstaller.DeviceProfileWriter;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.inmobi.media.Ej;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 12 takes the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Int handed unchanged to whichever call the chosen branch makes.
     */
    public final int code;
    public final Object payload;

    /**
     * Argument order here is target, code, payload; the other constructor takes payload before
     * code, and both fill the same fields.
     */
    public ActionTask(Object target, int code, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Target must be the activity's result registry and payload a synchronous result
                // for this branch.
                ActivityResultRegistry activityResultRegistry = (ComponentActivity$activityResultRegistry$1) this.target;
                ActivityResultContract.SynchronousResult synchronousResult = (ActivityResultContract.SynchronousResult) this.payload;
                // getClass throws NullPointerException on a null registry before anything is
                // dispatched.
                activityResultRegistry.getClass();
                // Passes the synchronous result's field a and the request code into registry
                // method a.
                activityResultRegistry.a(synchronousResult.a, this.code);
                return;
            case 1:
                ActivityResultRegistry activityResultRegistry2 = (ComponentActivity$activityResultRegistry$1) this.target;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                activityResultRegistry2.getClass();
                // Reports the failure as result code 0, using an Intent whose action is the
                // intent-sender request action and whose extra carries the exception.
                activityResultRegistry2.b(this.code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            case 2:
                ((DeviceProfileWriter) this.target).b.a(this.code, this.payload);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) this.target;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) this.payload;
                // Window index and media period are read from the dispatcher, so the listener
                // receives them along with code.
                int windowIndex = eventDispatcher.a;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.b;
                drmSessionEventListener.getClass();
                // The listener comes from payload, not target, and a null listener fails at the
                // getClass call just above.
                drmSessionEventListener.q(windowIndex, mediaPeriodId, this.code);
                return;
            case 4:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.d((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.target, (com.google.android.exoplayer2.drm.DrmSessionEventListener) this.payload, this.code);
                return;
            case 5:
                // Cases 5 and 6 have the same shape but use the ListenerSet from two different
                // player libraries, so the Event type must match the library.
                ListenerSet.a((CopyOnWriteArraySet) this.target, this.code, (ListenerSet.Event) this.payload);
                return;
            case 6:
                androidx.media3.common.util.ListenerSet.a((CopyOnWriteArraySet) this.target, this.code, (androidx.media3.common.util.ListenerSet.Event) this.payload);
                return;
            case 7:
                MaxAdPlacer.b((MaxAdPlacer) this.target, this.code, (Collection) this.payload);
                return;
            case 8:
                SdkProperties.d((InitializationListener) this.target, this.code, (String) this.payload);
                return;
            case 9:
                com.vungle.ads.internal.util.i.a((com.vungle.ads.internal.util.j) this.target, (Bitmap) this.payload, this.code);
                return;
            case 10:
                com.inmobi.media.ib.a((Ej) this.target, (com.inmobi.media.ib) this.payload, this.code);
                return;
            case 11:
                com.inmobi.media.t2.a((com.inmobi.media.t2) this.target, (Ej) this.payload, this.code);
                return;
            case 12:
                com.applovin.impl.x2.m((AppLovinPostbackListener) this.target, (String) this.payload, this.code);
                return;
            // Reached for kind 13 and for any value not handled above, including negatives.
            default:
                com.applovin.impl.x2.M((AppLovinAdRewardListener) this.target, (AppLovinAd) this.payload, this.code);
                return;
        }
    }

    /**
     * Same fields as the first constructor, with payload before code; callers pick the overload by
     * argument types.
     */
    public ActionTask(Object target, Object payload, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }
}
