/*
 * Forwards memory pressure to native code: registers itself for component callbacks on
 * construction and calls OnLowMemoryNative on onLowMemory or on the running-low and
 * running-critical trim levels, ignoring other levels. Destroy must be called to unregister.
 */
package com.pelrivia.android;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public class LowMemoryObserver implements ComponentCallbacks2 {

    private Activity mainActivity;

    public LowMemoryObserver(Activity mainActivity) {
        this.mainActivity = mainActivity;
        mainActivity.registerComponentCallbacks(this);
    }

    @Override
    public void onTrimMemory(int level) {
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL: {
                OnLowMemoryNative();
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLowMemory() {
        OnLowMemoryNative();
    }

    public void Destroy() {
        mainActivity.unregisterComponentCallbacks(this);
    }

    public native void OnLowMemoryNative();

}
