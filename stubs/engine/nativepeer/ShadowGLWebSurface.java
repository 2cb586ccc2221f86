// Stand-in for the Unity engine's native plug-in: a Robolectric shadow that takes the native calls
// of GLWebSurface and records them in NativeCalls.
package nativepeer;

import com.pelrivia.android.GLWebSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLWebSurface.class)
public class ShadowGLWebSurface {
    @Implementation
    protected void NotifyFrameAvailable() {
        NativeCalls.record("GLWebSurface", "NotifyFrameAvailable");
    }

    @Implementation
    protected void Log(String message) {
        NativeCalls.record("GLWebSurface", "Log", message);
    }
}
