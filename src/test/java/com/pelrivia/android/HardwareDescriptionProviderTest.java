/*
 * Checks the device description the provider reports on Robolectric's default device. Also checks
 * that the advertising ID is only fetched off the main thread, where it stays the same across
 * updates.
 */
package com.pelrivia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import nativepeer.NativeCalls;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HardwareDescriptionProviderTest {
    private HardwareDescriptionProvider provider;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        provider = new HardwareDescriptionProvider(activity, 5L);
        NativeCalls.take();
    }

    /**
     * Runs UpdateAdvertisingInfo on a new thread and waits for it to end. The AtomicBoolean
     * carries the result back to the test thread.
     */
    private boolean updateOffTheMainThread() throws InterruptedException {
        AtomicBoolean updated = new AtomicBoolean();
        Thread worker = new Thread(() -> updated.set(provider.UpdateAdvertisingInfo()));
        worker.start();
        worker.join();
        return updated.get();
    }

    @Test
    public void describesTheDevice() {
        // Robolectric's default screen has density 1.0 and measures 320 by 470 pixels.
        assertEquals(1.0f, provider.GetDensity(), 0f);
        assertEquals(320, provider.GetWidthPixels());
        assertEquals(470, provider.GetHeightPixels());
        assertEquals("Robolectric", provider.GetModelName());
        // The OS name is the release followed by the SDK level, 35 on this configuration.
        assertEquals("Android " + Build.VERSION.RELEASE + ", SDK 35", provider.GetOSName());
        assertEquals("en_US", provider.GetSystemLocale());
        assertTrue(provider.GetUserAgent().startsWith("Mozilla/5.0"));
        assertEquals("1.9.3:123", provider.GetApplicationVersion());
    }

    @Test
    public void advertisingIdComesFromPlayServicesOffTheMainThread() throws InterruptedException {
        assertTrue(updateOffTheMainThread());
        String id = provider.GetAdvertisingId();
        // 36 characters is the length of a UUID in its hyphenated text form.
        assertEquals(36, id.length());
        assertFalse(provider.IsTrackingLimited());
        assertTrue(updateOffTheMainThread());
        // A second update keeps the same ID.
        assertEquals(id, provider.GetAdvertisingId());
        // A successful update makes no native calls.
        assertTrue(NativeCalls.take().isEmpty());
    }

    @Test
    public void onTheMainThreadThereIsNoAdvertisingId() {
        assertFalse(provider.UpdateAdvertisingInfo());
        assertEquals("", provider.GetAdvertisingId());
        assertFalse(provider.IsTrackingLimited());
        List<String> calls = NativeCalls.take();
        assertEquals(3, calls.size());
        // On the main thread the update fails. The first of its three native calls is a Log of an
        // IllegalStateException.
        assertTrue(calls.get(0).startsWith("HardwareDescriptionProvider.Log(java.lang.IllegalStateException"));
    }
}
