package com.pelrivia.android;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import nativepeer.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadSchedulerTest {
    private ThreadScheduler scheduler;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        scheduler = new ThreadScheduler(activity, 77L);
        NativeCalls.take();
    }

    /** Initialize from the engine's own thread while the UI thread runs its queue. */
    private void initializeFromAnotherThread() throws InterruptedException {
        Thread engine = new Thread(scheduler::Initialize);
        engine.start();
        while (engine.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            engine.join(10);
        }
    }

    @Test
    public void initializesOnTheUiThread() throws InterruptedException {
        scheduler.Initialize();
        assertEquals(asList("ThreadScheduler.OnInitialized(77)"), NativeCalls.take());

        Thread engine = new Thread(scheduler::Initialize);
        engine.start();
        engine.join(200);
        // The engine's thread waits for the UI thread, which has not run yet.
        assertEquals(emptyList(), NativeCalls.take());
        while (engine.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            engine.join(10);
        }
        assertEquals(asList("ThreadScheduler.OnInitialized(77)"), NativeCalls.take());
    }

    @Test
    public void afterDestroyTheCallbackIsSkippedAndTheCallerReleased() throws InterruptedException {
        scheduler.Destroy();
        initializeFromAnotherThread();
        assertEquals(emptyList(), NativeCalls.take());
    }
}
