// Stand-in for the Unity engine's native plug-in: a Robolectric shadow that takes the native calls
// of PelriviaTabs and records them in NativeCalls.
package nativepeer;

import com.pelrivia.android.PelriviaTabs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PelriviaTabs.class)
public class ShadowPelriviaTabs {
    @Implementation
    protected void OnReceivedError(String errorMessage) {
        NativeCalls.record("PelriviaTabs", "OnReceivedError", errorMessage);
    }

    @Implementation
    protected void OnBrowserFinishedLoading(String url) {
        NativeCalls.record("PelriviaTabs", "OnBrowserFinishedLoading", url);
    }

    @Implementation
    protected void OnBrowserOpened() {
        NativeCalls.record("PelriviaTabs", "OnBrowserOpened");
    }

    @Implementation
    protected void OnBrowserClosed() {
        NativeCalls.record("PelriviaTabs", "OnBrowserClosed");
    }
}
