/*
 * Packs one deferred library call into a Runnable: a kind chosen at construction selects the
 * method, and run() casts the stored receiver and argument to the types that branch needs before
 * calling it. Nothing is returned or kept, and exceptions from the called method propagate out of
 * run(). The casts happen only when run() executes, so a receiver or argument of the wrong type
 * for its kind fails then with ClassCastException, not at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.media3.ui.PlayerView;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.amazon.device.iap.model.RequestId;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.login.widget.LoginButton;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.SettableFuture;
import com.torviria.pulseandroid.CSharpAction;
import com.torviria.pulseandroid.Pulse;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Pm;
import com.inmobi.media.o2;
import com.ironsource.Lf;
import com.mbridge.msdk.out.strategy.component.NativeComponentStrategy;
import com.revenuecat.purchases.amazon.handler.ProductDataHandler;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Map;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.ReportingEvent;
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;
import net.pubnative.lite.sdk.network.PNHttpClient;
import net.pubnative.lite.sdk.network.PendingRequest;
import net.pubnative.lite.sdk.utils.PNBitmapDownloader;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each name a call, and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Usually the object whose method is called. Some kinds use it as another parameter instead: a
     * WeakReference for kind 0, a String for 2, a View for 8, a Context for 16 and a String array
     * for 26.
     */
    public final Object receiver;
    public final Object argument;

    public CallbackRunnable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object receiver = this.receiver;
        Object argument = this.argument;
        // Kinds 18 to 23 all call an overload named a on Pm. The cast applied to argument decides
        // at compile time which overload is bound, so the runtime type must match the cast for
        // that kind.
        switch (kind) {
            case 0:
                Lf.b((WeakReference)receiver, (OneArgFunction)argument);
                return;
            case 1:
                LoginButton.b((LoginButton)receiver, (FetchedAppSettings)argument);
                return;
            case 2:
                // Here receiver carries the String and argument the LoginButton, the reverse of
                // the order used by kind 1.
                LoginButton.c((String)receiver, (LoginButton)argument);
                return;
            case 3:
                MRAIDNativeFeatureProvider.b((MRAIDNativeFeatureProvider)receiver, (String)argument);
                return;
            case 4:
                // The argument must be a boxed Long; an Integer here fails the cast even though it
                // holds a number.
                MaxFullscreenAdImpl.p((MaxFullscreenAdImpl)receiver, (Long)argument);
                return;
            case 5:
                MaxFullscreenAdImpl.b.d((MaxFullscreenAdImpl.b)receiver, (MaxAd)argument);
                return;
            case 6:
                MaxFullscreenAdImpl.b.e((MaxFullscreenAdImpl.b)receiver, (com.applovin.impl.g3)argument);
                return;
            case 7:
                MediationServiceImpl.b.a((MediationServiceImpl.b)receiver, (MaxAd)argument);
                return;
            case 8:
                // The View travels in receiver and the observer in argument, so the two are passed
                // in the opposite roles to most kinds.
                MetadataViewObserver.a((View)receiver, (MetadataViewObserver)argument);
                return;
            case 9: {
                String[] names = (String[])argument;
                int ignored = MultiInstanceInvalidationClient$callback$1.b;
                // Copies the table names before handing them to the invalidation tracker, so later
                // changes to the caller's array cannot alter what is notified. A null array fails
                // on names.length.
                String[] namesCopy = Arrays.copyOf(names, names.length);
                ((MultiInstanceInvalidationClient)receiver).getInvalidationTracker().notifyObserversByTableNames(namesCopy);
                return;
            }
            case 10:
                NativeComponentStrategy.b((NativeComponentStrategy)receiver, (Exception)argument);
                return;
            case 11:
                NetworkTypeObserver.a((NetworkTypeObserver)receiver, (NetworkTypeObserver.Listener)argument);
                return;
            case 12:
                // Same shape as kind 11 but with the media3 observer and listener types. These are
                // distinct classes from the exoplayer2 ones, so objects built for kind 11 do not
                // fit kind 12.
                androidx.media3.common.util.NetworkTypeObserver.a((androidx.media3.common.util.NetworkTypeObserver)receiver, (androidx.media3.common.util.NetworkTypeObserver.Listener)argument);
                return;
            case 13:
                OfflineLicenseHelper.d((OfflineLicenseHelper)receiver, (SettableFuture)argument);
                return;
            case 14:
                // Kinds 14 and 15 target the same downloader, one passing a Bitmap and the other
                // an Exception.
                PNBitmapDownloader.a((PNBitmapDownloader)receiver, (Bitmap)argument);
                return;
            case 15:
                PNBitmapDownloader.b((PNBitmapDownloader)receiver, (Exception)argument);
                return;
            case 16:
                PNHttpClient.d((Context)receiver, (PendingRequest)argument);
                return;
            case 17:
                PlayerView.a((PlayerView)receiver, (Bitmap)argument);
                return;
            case 18:
                Pm.a((Pm)receiver, (AdMetaInfo)argument);
                return;
            case 19:
                Pm.a((Pm)receiver, (String)argument);
                return;
            case 20:
                Pm.a((Pm)receiver, (Map)argument);
                return;
            case 21:
                Pm.a((Pm)receiver, (InMobiAdRequestStatus)argument);
                return;
            case 22:
                Pm.a((Pm)receiver, (com.inmobi.media.sm)argument);
                return;
            case 23:
                Pm.a((Pm)receiver, (o2)argument);
                return;
            case 24: {
                Processor processor = (Processor)receiver;
                WorkGenerationalId id = (WorkGenerationalId)argument;
                String tag = Processor.n;
                processor.e(id, false);
                return;
            }
            case 25:
                ProductDataHandler.a((ProductDataHandler)receiver, (RequestId)argument);
                return;
            case 26:
                // The String array is the first parameter and the CSharpAction the second,
                // matching the receiver and argument slots.
                Pulse.d((String[])receiver, (CSharpAction)argument);
                return;
            case 27:
                RemovalListeners.a((RemovalListener)receiver, (RemovalNotification)argument);
                return;
            case 28:
                ReportingController.b((ReportingController)receiver, (ReportingEvent)argument);
                return;
            // Reached by kind 29 and by any unmatched value, negatives included, so an unexpected
            // kind still casts to ReportingController and ReportingTracker.
            default:
                ReportingController.a((ReportingController)receiver, (ReportingTracker)argument);
        }
    }
}
