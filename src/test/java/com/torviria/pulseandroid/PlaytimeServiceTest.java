/*
 * Checks PlaytimeService's playtime counting and its periodic sends to a PulseServer whose URL
 * NetworkService is pointed at, and whose received() map groups the sent values by session number.
 * Playtime grows while the Unity activity or an ad activity is online and stops when neither is,
 * and each run() begins a new session. PlaytimeService state is static, so tearDown marks both
 * activities offline and stops the server before the next test.
 */
package com.torviria.pulseandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pulse.PulseServer;

@RunWith(RobolectricTestRunner.class)
public class PlaytimeServiceTest {
    private PulseServer server;

    @Before
    public void setUp() throws Exception {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new PulseServer(0);
        NetworkService.pulseServerUrl = server.url();
    }

    @After
    public void tearDown() {
        PlaytimeService.setUnityActivityOnline(false);
        PlaytimeService.setAdActivityOnline(false);
        server.stop();
    }

    private List<Integer> sent(int session) {
        // A session with no sends gives an empty list rather than null.
        return server.received().getOrDefault(session, List.of());
    }

    @Test
    public void countsPlaytimeAndSendsItEverySecond() throws Exception {
        PlaytimeService.run();
        PlaytimeService.setPlaytimeSendInterval(1);
        // The first run() in this test is session 1.
        assertEquals(1, PlaytimeService.getSessionCount());
        // At a one-second interval, 2.6 s is expected to give at least three sends, the last at
        // least 2, and values that never decrease.
        Thread.sleep(2600);
        List<Integer> playtimes = sent(1);
        assertTrue(playtimes.toString(), playtimes.size() >= 3);
        assertTrue(playtimes.toString(), playtimes.get(playtimes.size() - 1) >= 2);
        for (int i = 1; i < playtimes.size(); i++) {
            assertTrue(playtimes.toString(), playtimes.get(i) >= playtimes.get(i - 1));
        }

        // With the game in the background and no ad, nothing is counted or sent.
        PlaytimeService.setUnityActivityOnline(false);
        // The 300 ms pause lets a tick already under way finish before the baseline count and
        // playtime are taken.
        Thread.sleep(300);
        int sends = sent(1).size();
        int playtime = PlaytimeService.getSessionPlaytime();
        Thread.sleep(1500);
        assertEquals(sends, sent(1).size());
        assertEquals(playtime, PlaytimeService.getSessionPlaytime());

        // An ad's time counts.
        PlaytimeService.setAdActivityOnline(true);
        Thread.sleep(1500);
        assertTrue(PlaytimeService.getSessionPlaytime() > playtime);

        int before = sent(1).size();
        // sendPlaytime sends at once, outside the one-second schedule.
        PlaytimeService.sendPlaytime();
        assertTrue(sent(1).size() > before);

        // A second run() begins session 2.
        PlaytimeService.run();
        assertEquals(2, PlaytimeService.getSessionCount());
    }

    @Test
    public void withTheServerDownTheFailureIsLoggedAndCountingGoesOn() throws Exception {
        // With the server stopped, each send fails and logs "Failed to send playtime" under the
        // PulseAndroid tag, while playtime still reaches at least 1.
        server.stop();
        PlaytimeService.run();
        PlaytimeService.setPlaytimeSendInterval(1);
        Thread.sleep(1500);
        PlaytimeService.sendPlaytime();
        assertTrue(PlaytimeService.getSessionPlaytime() >= 1);
        assertTrue(ShadowLog.getLogsForTag("PulseAndroid").stream()
                .anyMatch(log -> log.msg.startsWith("Failed to send playtime")));
    }
}
