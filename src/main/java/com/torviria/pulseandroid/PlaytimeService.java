package com.torviria.pulseandroid;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Service class that manages batching and dispatching of
 * playtime measurements for analytics.
 */
public class PlaytimeService {
    // Boolean values tracking the foreground status of Unity and Ad activities
    private static volatile Boolean adActivityOnline = false;
    private static volatile Boolean unityActivityOnline = false;

    // AtomicInteger storing playtime values for Unity and Ad activities.
    // Thread-safe for asynchronous increment without need for mutex.
    private static final AtomicInteger adActivityTime = new AtomicInteger(0);
    private static final AtomicInteger unityActivityTime = new AtomicInteger(0);

    // Default interval between playtime dispatches (in seconds)
    private static volatile Integer playtimeSendInterval = 15;

    // Timer object that triggers batch dispatch of counted playtime values
    private static volatile Timer dispatchSchedule;
    // Timer object that counts playtime values every second
    private static volatile Timer countSchedule;

    // Object used to serialize access to timers
    private static final Object timerLock = new Object();

    /**
     * Get the ad activity foreground state
     * @return Boolean value where true is active and false is inactive
     */
    static Boolean getAdActivityOnline() {
        return adActivityOnline;
    }

    /**
     * Get the ad activity playtime of the current session
     * @return AtomicInteger wrapped integer value of current ad playtime
     */
    static AtomicInteger getAdActivityTime() {
        return adActivityTime;
    }

    /**
     * Get the unity activity foreground state
     * @return Boolean value where true is active and false is inactive
     */
    static Boolean getUnityActivityOnline() {
        return unityActivityOnline;
    }

    /**
     * Get the unity activity playtime of the current session
     * @return AtomicInteger wrapped integer value of current unity playtime
     */
    static AtomicInteger getUnityActivityTime() {
        return unityActivityTime;
    }

    /**
     * Set the ad activity foreground state
     * @param state Value to set state at with true being active and false being inactive
     */
    public static synchronized void setAdActivityOnline(boolean state) {
        adActivityOnline = state;
        Logger.log("Ad Activity is Online: " + state);
    }

    /**
     * Set the unity activity foreground state
     * @param state Value to set state at with true being active and false being inactive
     */
    public static synchronized void setUnityActivityOnline(boolean state) {
        unityActivityOnline = state;
        Logger.log("Unity Activity is Online: " + state);
    }

    /**
     * Start the playtime counting and dispatch loops.
     */
    public static synchronized void run() {
        // Reset current playtime values to 0
        unityActivityTime.set(0);
        // Each run starts a fresh session at zero seconds and stores the session count plus one.
        adActivityTime.set(0);

        // Set initial activity states
        unityActivityOnline = true;
        adActivityOnline = false;

        // Increment session count in storage
        setSessionCount(getSessionCount() + 1);

        // Start timers
        countingLoop();
        // Both timers start with no delay, so a payload goes out almost as soon as the session
        // starts.
        dispatchLoop();
    }

    /**
     * Creates and starts the counting timer on a new
     * background thread.
     */
    private static void countingLoop() {
        // Lock timer mutex for thread-safety
        synchronized(timerLock) {
            // Teardown existing timer
            if (countSchedule != null) {
                // The old timer is cancelled before it is replaced so that only one counting task
                // runs; two tasks would add two seconds per second.
                countSchedule.cancel();
                countSchedule.purge();
                countSchedule = null;
            }

            // Start counting loop on new background thread
            countSchedule = new Timer("PlaytimeCountingTimer", true);
            // Initial delay 0 and period 1000 ms means one tick per second; the daemon thread does
            // not keep the process alive.
            countSchedule.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Increment the playtime value associated with which activity is active
                    if (getAdActivityOnline()) {
                        // Ad time takes precedence, so when both flags are true only the ad
                        // counter grows and a second is never counted twice.
                        getAdActivityTime().incrementAndGet();
                    } else if (getUnityActivityOnline()) {
                        getUnityActivityTime().incrementAndGet();
                    }

                    // Log playtime for debug only when game should be counting playtime
                    if (getUnityActivityOnline() || getAdActivityOnline()) {
                        Logger.log("Current Playtime: " + getSessionPlaytime());
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Creates and starts the dispatch timer on a new
     * background thread.
     */
    private static void dispatchLoop() {
        // Lock timer mutex for thread-safety
        synchronized(timerLock) {
            // Teardown existing timer
            if (dispatchSchedule != null) {
                dispatchSchedule.cancel();
                dispatchSchedule.purge();
                dispatchSchedule = null;
            }

            // Start dispatch loop on new background thread
            dispatchSchedule = new Timer("PlaytimeDispatchTimer", true);
            // The period is read once here, so a new interval takes effect only when this loop is
            // rebuilt. For example, 15 gives 15000 ms. An interval of zero or less makes schedule
            // throw.
            dispatchSchedule.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Send playtime payload to service if we are counting
                    if (getUnityActivityOnline() || getAdActivityOnline()) {
                        sendPlaytime();
                    }
                }
            }, 0, 1000L * playtimeSendInterval);
        }
    }

    /**
     * Create and send a playtime payload to the pulse analytics service
     */
    public static synchronized void sendPlaytime() {
        int sessionCount = getSessionCount();
        int sessionPlaytime = getSessionPlaytime();

        // Transmit with the network service
        NetworkService.transmitPlaytime(new PlaytimePayload(sessionCount, sessionPlaytime));
    }
    
    /**
     * Get the current session count from storage
     * @return Integer value of session count
     */
    public static synchronized int getSessionCount() {
        // A missing entry reads as 0, so the first run stores 1.
        return StorageService.getInteger("pulse.sessionCount", 0);
    }

    /**
     * Set the session count in storage
     * @param sessionCount The current count of game sessions played
     */
    public static synchronized void setSessionCount(int sessionCount) {
        StorageService.setInteger("pulse.sessionCount", sessionCount);
    }

    /**
     * Get the current session playtime in seconds
     * @return Integer of current session seconds played
     */
    public static synchronized int getSessionPlaytime() {
        // These are two separate atomic reads. The timer thread does not take this lock, so a tick
        // can land between them.
        return unityActivityTime.get() + adActivityTime.get();
    }

    /**
     * Set the dispatch interval used to communicate with Pulse server
     * @param interval The amount of time in seconds to wait before sending an update
     */
    public static synchronized void setPlaytimeSendInterval(int interval) {
        // The interval must be stored before dispatchLoop runs, because the rebuilt timer reads it
        // when it is scheduled.
        playtimeSendInterval = interval;
        dispatchLoop();
    }
}
