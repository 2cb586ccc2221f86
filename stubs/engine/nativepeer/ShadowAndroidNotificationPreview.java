// Stand-in for the Unity engine's native plug-in: a Robolectric shadow that takes the native calls
// of AndroidNotificationPreview and records them in NativeCalls.
package nativepeer;

import com.pelrivia.android.AndroidNotificationPreview;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidNotificationPreview.class)
public class ShadowAndroidNotificationPreview {
    @Implementation
    protected void OnShown(int x, int y, int width, int height) {
        NativeCalls.record("AndroidNotificationPreview", "OnShown", x, y, width, height);
    }

    @Implementation
    protected void OnEvaluateJavascriptResult(String result) {
        NativeCalls.record("AndroidNotificationPreview", "OnEvaluateJavascriptResult", result);
    }

    @Implementation
    protected void OnReceivedError(String error) {
        NativeCalls.record("AndroidNotificationPreview", "OnReceivedError", error);
    }
}
