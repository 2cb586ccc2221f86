/*
 * Stores a receiver, two arguments and a selector so that one Runnable type can defer calls into
 * many ad, billing, analytics and player libraries. run switches on kind, casts the three stored
 * objects to the types that branch expects, forwards them to a single method, and then returns.
 * Both constructors fill the same fields, but the three-argument one fixes kind at 1. The stored
 * types must match the chosen kind, or run throws ClassCastException. Kinds 0 to 28 have their own
 * branches, and any other value reaches the final branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.android.billingclient.api.BillingClient;
import com.bytebrew.bytebrewlibrary.bytebrewads.AdData;
import com.bytebrew.bytebrewlibrary.bytebrewads.VideoAdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.unity.ads.UnityAppOpenAd;
import com.google.unity.ads.UnityRewardedAd;
import com.google.unity.ads.admanager.UnityAdManagerInterstitialAd;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Jq;
import com.inmobi.media.Oj;
import com.inmobi.media.Pm;
import com.inmobi.media.Z3;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.N9;
import com.ironsource.R9;
import com.ironsource.S1;
import com.ironsource.S1$c;
import com.ironsource.T8;
import com.ironsource.W2;
import com.ironsource.W2$a;
import com.ironsource.Xc;
import com.ironsource.Za;
import com.revenuecat.purchases.PurchasesOrchestrator$Companion$canMakePayments$2$1;
import com.revenuecat.purchases.interfaces.Callback;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.pubnative.lite.sdk.UserAgentProvider;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * Branch selector for run; it is fixed at 1 by the typed constructor and free in the general
     * one.
     */
    public final int kind;
    /**
     * Second argument of the forwarded call in every branch except case 1, where it goes first.
     */
    public final Object first;
    /**
     * First argument of the forwarded call in every branch except case 1, where it goes second.
     */
    public final Object receiver;
    /**
     * Last argument passed in every branch.
     */
    public final Object second;

    /**
     * Puts pm in receiver, the n1 object in first and the status in second, which is the layout
     * case 1 reads.
     */
    public DispatchTask(com.inmobi.media.n1 n1Var, Pm pm, InMobiAdRequestStatus inMobiAdRequestStatus) {
        this.kind = 1;
        this.receiver = pm;
        this.first = n1Var;
        this.second = inMobiAdRequestStatus;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Cases 0 and 1 call two overloads of Pm.a, which are told apart by argument types
                // and order.
                Pm.a((Pm) this.receiver, (Oj) this.first, (Map) this.second);
                return;
            case 1:
                // Here first leads and receiver follows, so the typed constructor's choice of
                // fields decides the call order.
                Pm.a((com.inmobi.media.n1) this.first, (Pm) this.receiver, (InMobiAdRequestStatus) this.second);
                return;
            case 2:
                // Passes the billing client, the AtomicBoolean and the callback in that order; the
                // AtomicBoolean is the same object the creator stored, not a copy.
                PurchasesOrchestrator$Companion$canMakePayments$2$1.b((BillingClient) this.receiver, (AtomicBoolean) this.first, (Callback) this.second);
                return;
            case 3:
                R9.b((com.ironsource.ue) this.receiver, (InitListener) this.first, (com.ironsource.ue) this.second);
                return;
            case 4:
                R9.c((InitRequest) this.receiver, (Context) this.first, (InitListener) this.second);
                return;
            case 5:
                S1$c.b((S1) this.receiver, (String) this.first, (S1.d) this.second);
                return;
            case 6:
                // Forwards the initialization error and the message string to the listener through
                // SdkProperties.a.
                SdkProperties.a((IUnityAdsInitializationListener) this.receiver, (UnityAds.UnityAdsInitializationError) this.first, (String) this.second);
                return;
            case 7:
                T8.d((T8) this.receiver, (String) this.first, (LevelPlayImpressionDataListener) this.second);
                return;
            case 8:
                // Receiver is a String here, so this branch acts on no object instance.
                TTAppEventLogger.f((String) this.receiver, (JSONObject) this.first, (JSONObject) this.second);
                return;
            case 9:
                UnityAdManagerInterstitialAd.b((UnityAdManagerInterstitialAd) this.receiver, (String) this.first, (AdManagerAdRequest) this.second);
                return;
            case 10:
                // Cases 10 and 11 differ only in the listener type and the UnityAds method; both
                // pass the string and the Throwable.
                UnityAds.a((IUnityAdsShowListener) this.receiver, (String) this.first, (Throwable) this.second);
                return;
            case 11:
                UnityAds.c((IUnityAdsLoadListener) this.receiver, (String) this.first, (Throwable) this.second);
                return;
            case 12:
                UnityAppOpenAd.d((UnityAppOpenAd) this.receiver, (String) this.first, (AdRequest) this.second);
                return;
            case 13:
                UnityRewardedAd.b((UnityRewardedAd) this.receiver, (String) this.first, (AdRequest) this.second);
                return;
            case 14:
                UserAgentProvider.a((UserAgentProvider) this.receiver, (Context) this.first, (SharedPreferences) this.second);
                return;
            case 15:
                VideoAdActivity.b((VideoAdActivity) this.receiver, (String) this.first, (AdData) this.second);
                return;
            case 16:
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) this.receiver;
                Format format = (Format) this.first;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.second;
                // Calls the listener held in dispatcher field b directly; castNonNull performs no
                // check, so a null listener ends in NullPointerException at this call.
                Util.castNonNull(eventDispatcher.b).onVideoInputFormatChanged(format, decoderReuseEvaluation);
                return;
            case 17:
                // Same event as case 16, but for the older player library and sent through a
                // static helper instead of a direct call.
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.i((com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) this.receiver, (com.google.android.exoplayer2.Format) this.first, (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation) this.second);
                return;
            case 18:
                W2$a.i((W2) this.receiver, (View) this.first, (View) this.second);
                return;
            case 19:
                Z3.a((Z3) this.receiver, (ViewGroup) this.first, (Jq) this.second);
                return;
            case 20:
                // Cases 20 to 23 all go to static Za methods; only case 21 takes an Activity first
                // and the Za object second.
                Za.e((Xc) this.receiver, (LevelPlayReward) this.first, (String) this.second);
                return;
            case 21:
                Za.o((Activity) this.receiver, (Za) this.first, (String) this.second);
                return;
            case 22:
                Za.g((Za) this.receiver, (LevelPlayReward) this.first, (LevelPlayAdInfo) this.second);
                return;
            case 23:
                Za.h((Za) this.receiver, (LevelPlayAdError) this.first, (LevelPlayAdInfo) this.second);
                return;
            case 24:
                // second is passed without a cast, so this branch accepts any object type there.
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a.c((com.mbridge.msdk.config.dynamic.binddata.wrapper.d) this.receiver, (String) this.first, this.second);
                return;
            case 25:
                com.mbridge.msdk.config.manager.a.b((com.mbridge.msdk.config.manager.a) this.receiver, (Context) this.first, (String) this.second);
                return;
            case 26:
                com.applovin.impl.adview.a.n((com.applovin.impl.adview.a) this.receiver, (String) this.first, (String) this.second);
                return;
            case 27:
                com.applovin.impl.a1.b((com.applovin.impl.a1) this.receiver, (com.applovin.impl.w0) this.first, (Activity) this.second);
                return;
            case 28:
                com.ironsource.a3.c((com.ironsource.a3) this.receiver, (N9) this.first, (com.ironsource.f8) this.second);
                return;
            // Reached for kind 29 and for any value not handled above, including negatives.
            default:
                com.inmobi.media.an.b((InMobiUnifiedIdInterface) this.receiver, (JSONObject) this.first, (Error) this.second);
                return;
        }
    }

    /**
     * Argument order is receiver, kind, first, second; kind is explicit here, unlike in the typed
     * constructor.
     */
    public DispatchTask(Object receiver, int kind, Object first, Object second) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }
}
