/*
 * Checks the two surfaces that receive PelriviaWebView's frames. GLWebSurface, built with a size
 * and a native handle, lends a canvas whose posted frames are reported as NotifyFrameAvailable
 * once the main looper runs; after Destroy every call does nothing. Built around a given Surface,
 * it returns that Surface and leaves it valid on Destroy. VulkanWebSurface draws into a bitmap
 * until a target Surface is set, then draws into that Surface while the bitmap keeps its old size.
 */
package com.pelrivia.android;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import nativepeer.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSurfaceTest {
    @Before
    public void setUp() {
        // NativeCalls keeps a static log, so calls left over from other tests are dropped first.
        NativeCalls.take();
    }

    @Test
    public void glSurfaceDrawsFramesAndTellsNativeCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GLWebSurface surface = new GLWebSurface(64, 32, 7L);
        PelriviaWebView ad = new PelriviaWebView(activity, surface, 64, 32, 2, 42L);
        assertTrue(ad.DrawFrame());
        // The frame notification is checked only after idling the main looper, which runs whatever
        // the surface queued there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("GLWebSurface.NotifyFrameAvailable()"), NativeCalls.take());

        // Resizing, attaching texture 3, updating and detaching make no native call; only the
        // posted canvas adds a second notification.
        surface.Resize(128, 64);
        surface.AttachTexture(3);
        surface.Update();
        surface.DetachTexture();
        Canvas canvas = surface.GetCanvas();
        assertNotNull(canvas);
        assertTrue(surface.UnlockAndPostCanvas(canvas));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("GLWebSurface.NotifyFrameAvailable()"), NativeCalls.take());
    }

    @Test
    public void destroyedGlSurfaceDoesNothing() {
        GLWebSurface surface = new GLWebSurface(64, 32, 7L);
        Canvas canvas = surface.GetCanvas();
        surface.Destroy();
        // A canvas obtained before Destroy can no longer be posted, and every later call is
        // ignored without any native call.
        assertFalse(surface.UnlockAndPostCanvas(canvas));
        assertNull(surface.GetCanvas());
        assertNull(surface.GetSurface());
        surface.Update();
        surface.AttachTexture(3);
        surface.DetachTexture();
        surface.Resize(10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(emptyList(), NativeCalls.take());
    }

    @Test
    public void wrappedSurfaceHasNoTexture() {
        Surface given = new Surface(new SurfaceTexture(0));
        GLWebSurface surface = new GLWebSurface(given);
        assertSame(given, surface.GetSurface());
        assertTrue(surface.UnlockAndPostCanvas(surface.GetCanvas()));
        surface.Update();
        // A wrapped surface has no texture of its own, so Update's NullPointerException is caught
        // and sent to the native Log instead of being thrown.
        assertTrue(NativeCalls.take().get(0).startsWith("GLWebSurface.Log(java.lang.NullPointerException"));
        surface.Destroy();
        // Destroy does not release a Surface that was given to it.
        assertTrue(given.isValid());
    }

    @Test
    public void vulkanSurfaceSwitchesBetweenBitmapAndSurface() {
        VulkanWebSurface surface = new VulkanWebSurface(0, 0);
        // At size 0x0 there is no canvas; after Resize the bitmap exists and the same canvas is
        // returned on each call.
        assertNull(surface.GetCanvas());
        surface.Resize(40, 20);
        assertEquals(40, surface.GetBitmap().getWidth());
        assertSame(surface.GetCanvas(), surface.GetCanvas());
        assertTrue(surface.UnlockAndPostCanvas(surface.GetCanvas()));

        Surface target = new Surface(new SurfaceTexture(0));
        surface.UpdateSurface(target);
        // Once a target Surface is set, Resize(80, 40) leaves the bitmap 40 wide, since drawing
        // now goes to the target.
        surface.Resize(80, 40);
        assertEquals(40, surface.GetBitmap().getWidth());
        Canvas canvas = surface.GetCanvas();
        assertTrue(surface.UnlockAndPostCanvas(canvas));
        // Posting null fails, and once the target is released no canvas can be obtained.
        assertFalse(surface.UnlockAndPostCanvas(null));
        target.release();
        assertNull(surface.GetCanvas());

        surface.Destroy();
        // Destroy drops both the bitmap and the target Surface.
        assertNull(surface.GetBitmap());
        assertNull(surface.GetSurface());
    }
}
