// Stand-in for the Unity engine's native plug-in: a Robolectric shadow that takes the native calls
// of TouchHelper and records them in NativeCalls.
package nativepeer;

import com.pelrivia.android.TouchHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TouchHelper.class)
public class ShadowTouchHelper {
    @Implementation
    protected static void onTouchEvent(float x, float y, int action) {
        NativeCalls.record("TouchHelper", "onTouchEvent", x, y, action);
    }
}
