// Stand-in for the Unity engine's native plug-in: a Robolectric shadow that takes the native calls
// of LowMemoryObserver and records them in NativeCalls.
package nativepeer;

import com.pelrivia.android.LowMemoryObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LowMemoryObserver.class)
public class ShadowLowMemoryObserver {
    @Implementation
    protected void OnLowMemoryNative() {
        NativeCalls.record("LowMemoryObserver", "OnLowMemoryNative");
    }
}
