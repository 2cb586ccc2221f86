// Stand-in for the Unity engine's native plug-in: a Robolectric shadow that takes the native calls
// of HardwareDescriptionProvider and records them in NativeCalls.
package nativepeer;

import com.pelrivia.android.HardwareDescriptionProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HardwareDescriptionProvider.class)
public class ShadowHardwareDescriptionProvider {
    @Implementation
    protected void Log(String message) {
        NativeCalls.record("HardwareDescriptionProvider", "Log", message);
    }
}
