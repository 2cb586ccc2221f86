// Stand-in for the Unity engine's native plug-in: a Robolectric shadow that takes the native calls
// of AndroidCookieManagerProvider and records them in NativeCalls.
package nativepeer;

import com.pelrivia.android.AndroidCookieManagerProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidCookieManagerProvider.class)
public class ShadowAndroidCookieManagerProvider {
    @Implementation
    protected void ReturnCookie(String cookie) {
        NativeCalls.record("AndroidCookieManagerProvider", "ReturnCookie", cookie);
    }

    @Implementation
    protected void Log(String message) {
        NativeCalls.record("AndroidCookieManagerProvider", "Log", message);
    }
}
