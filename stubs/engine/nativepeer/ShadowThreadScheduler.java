// Stand-in for the Unity engine's native plug-in: a Robolectric shadow that takes the native calls
// of ThreadScheduler and records them in NativeCalls.
package nativepeer;

import com.pelrivia.android.ThreadScheduler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ThreadScheduler.class)
public class ShadowThreadScheduler {
    @Implementation
    protected void OnInitialized(long peer) {
        NativeCalls.record("ThreadScheduler", "OnInitialized", peer);
    }
}
