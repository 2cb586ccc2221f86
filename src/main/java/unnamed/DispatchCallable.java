/*
 * Defers one of twelve zero-argument operations on a single stored target until call() runs,
 * choosing it by a kind number and returning the result as is. call() declares IOException, so
 * callers must handle it even for kinds that never throw it.
 */
package unnamed;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewRenderProcessImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;

import com.google.common.util.concurrent.Callables;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.unity.ads.Banner;
import com.google.unity.ads.admanager.UnityAdManagerBannerView;
import com.google.unity.ads.admanager.UnityAdManagerInterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public DispatchCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws IOException {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 10 each have a branch. Kind 11 and every other unmatched value reach the
        // default, which treats the target as a File.
        switch (kind) {
            case 0:
                return Banner.a((Banner)target);
            case 1:
                return Callables.d(target);
            case 2:
                return ((ConfigStorageClient)target).read();
            case 3:
                return CrashlyticsCore.b((CrashlyticsCore)target);
            case 4:
                return FirebaseInstallations.a((FirebaseInstallations)target);
            case 5:
                WorkDatabase workDatabase = ((IdGenerator)target).a;
                // Reads the stored next alarm id, treating a missing row as 0. The value read is
                // returned, and its successor is saved for the following call, so successive calls
                // yield 0, 1, 2 and so on.
                Long stored = workDatabase.preferenceDao().b("next_alarm_manager_id");
                int nextId = 0;
                int id = stored != null ? stored.intValue() : 0;
                // wraps around to 0 instead of overflowing
                if (id != Integer.MAX_VALUE) {
                    nextId = id + 1;
                }

                // Example: a stored 41 returns 41 and saves 42. A stored 2147483647 returns
                // 2147483647 and saves 0, so the next call starts over at 0.
                workDatabase.preferenceDao().a(new Preference("next_alarm_manager_id", (long)nextId));
                return id;
            case 6:
                return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface)target);
            case 7:
                return ((RemoteConfigComponent)target).getDefault();
            case 8:
                return UnityAdManagerBannerView.g((UnityAdManagerBannerView)target);
            case 9:
                return UnityAdManagerInterstitialAd.d((UnityAdManagerInterstitialAd)target);
            case 10:
                // The wrapper is created empty and then pointed at the boundary object through its
                // field a before being returned.
                WebViewRenderProcessImpl webViewRenderProcessImpl = new WebViewRenderProcessImpl();
                webViewRenderProcessImpl.a = (WebViewRendererBoundaryInterface)target;
                return webViewRenderProcessImpl;
            default:
                return com.vungle.ads.internal.session.b.a((File)target);
        }
    }
}
