/*
 * Checks ThreadScheduler.Initialize under Robolectric's paused main looper. Called on the UI
 * thread, it reports OnInitialized with the handle given at construction straight away. Called
 * from another thread, it hands the work to the UI thread and waits until that work runs. After
 * Destroy, the work reports nothing but still lets the waiting caller return.
 */
package com.pelrivia.android;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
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
        // 77 is the handle that OnInitialized is expected to carry.
        scheduler = new ThreadScheduler(activity, 77L);
        NativeCalls.take();
    }

    /** Runs the UI thread's queue until the engine's thread has returned. */
    private static void runUiThreadUntilDone(Thread engine) throws InterruptedException {
        // Each pass runs the main looper's queued tasks and then waits briefly, so a task queued
        // after one idle still runs on the next pass.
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
        // The 200 ms wait gives the thread time to queue its work; nothing is reported because the
        // main looper has not been idled.
        engine.join(200);
        // The engine's thread waits for the UI thread, which has not run yet.
        assertEquals(emptyList(), NativeCalls.take());
        runUiThreadUntilDone(engine);
        assertEquals(asList("ThreadScheduler.OnInitialized(77)"), NativeCalls.take());
    }

    @Test
    public void afterDestroyTheCallbackIsSkippedAndTheCallerReleased() throws InterruptedException {
        scheduler.Destroy();
        Thread engine = new Thread(scheduler::Initialize);
        engine.start();
        // Were the caller never released, this loop would not end, so returning shows that Destroy
        // still lets the engine's thread go.
        runUiThreadUntilDone(engine);
        assertEquals(emptyList(), NativeCalls.take());
    }
}
