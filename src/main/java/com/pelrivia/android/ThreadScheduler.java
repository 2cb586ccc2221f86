/*
 * Runs the native OnInitialized callback for the stored peer handle on the UI thread, and makes
 * Initialize block until that has happened.
 */
package com.pelrivia.android;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadScheduler {

  private long peer;
  private Activity mainActivity;
  private AtomicBoolean isDestroyed = new AtomicBoolean(false);

  public ThreadScheduler(final Activity activity, long peer) {
    mainActivity = activity;
    this.peer = peer;
  }

  public native void OnInitialized(long peer);

  public void Destroy() {
    // Only suppresses a callback not yet run by the posted task; it cannot cancel one already
    // running.
    isDestroyed.set(true);
  }

  public void Initialize() {
    // On the main thread the callback runs directly; posting and then waiting would deadlock
    // because the latch could never be released.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      OnInitialized(peer);
    } else {
      final CountDownLatch latch = new CountDownLatch(1);
      mainActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (!isDestroyed.get()) {
            OnInitialized(peer);
          }
          // Counted down even when destroyed so the waiting caller is always released.
          latch.countDown();
        }
      });
      try {
        latch.await();
      } catch (InterruptedException e) {
          // On interrupt the flag is restored and Initialize returns without waiting for the
          // callback.
          Thread.currentThread().interrupt();
      }
    }
  }


}
