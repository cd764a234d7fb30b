/*
 * Checks that SessionTracker's counts and duration survive saveState, both into a new tracker and
 * through loadSnapshot. It also checks that the first-run flag clears only once a session begun
 * with markStart is saved, and that the install time is stored once and read back unchanged. All
 * trackers share one application context, so a new tracker sees what an earlier one saved.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 9 and 10 through SessionTracker.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionCountsAreSavedAndReadBack() throws InterruptedException {
        SessionTracker tracker = new SessionTracker(context);
        assertTrue(tracker.isFirstRun());
        tracker.markStart();
        tracker.recordSession();
        tracker.recordEvent();
        tracker.recordEvent();
        // The 5 ms sleep between markStart and markEnd makes the measured duration at least 5.
        Thread.sleep(5);
        tracker.markEnd();
        tracker.saveState();
        assertFalse(tracker.isFirstRun());
        assertTrue(tracker.getSessionDuration() >= 5);

        SessionSnapshot snapshot = SessionTracker.loadSnapshot(context);
        assertEquals(1, snapshot.getSessionCount());
        assertEquals(2, snapshot.getEventCount());
        // The snapshot matches the live tracker, so saveState stores exactly the measured
        // duration.
        assertEquals(tracker.getSessionDuration(), snapshot.getSessionDuration());

        SessionTracker reloaded = new SessionTracker(context);
        // The counts are read as fields, which this test can do because it sits in the same
        // package.
        assertEquals(1, reloaded.sessionCount);
        assertEquals(2, reloaded.eventCount);
        assertEquals(tracker.getSessionDuration(), reloaded.getSessionDuration());
        assertFalse(reloaded.isFirstRun());
    }

    @Test
    public void recordSessionBeforeMarkStartLeavesFirstRun() {
        SessionTracker tracker = new SessionTracker(context);
        // recordSession without markStart, then saveState, leaves first run set both here and in a
        // new tracker reading the stored state.
        tracker.recordSession();
        tracker.saveState();
        assertTrue(tracker.isFirstRun());
        assertTrue(new SessionTracker(context).isFirstRun());
    }

    @Test
    public void installTimeIsStoredOnce() {
        SessionTracker tracker = new SessionTracker(context);
        assertTrue(tracker.isInstallTimeUnset());
        long before = System.currentTimeMillis();
        tracker.saveTimestampNow();
        assertFalse(tracker.isInstallTimeUnset());
        long installTime = tracker.getInstallTime();
        assertTrue(installTime >= before);
        // Reading it again, and from a new tracker, gives the same value, so reading does not
        // stamp a new time.
        assertEquals(installTime, tracker.getInstallTime());
        assertEquals(installTime, new SessionTracker(context).getInstallTime());
    }
}
