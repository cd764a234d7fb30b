/*
 * Checks that TimingTracker ends timings by label or by latest start, and that each saveRecords
 * appends to what was stored before. It also checks that loadRecords returns the records in order.
 * Timings never started, or started with an empty label, store nothing, and loadRecords gives null
 * while nothing is stored.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 11 through TimingTracker.
 */
@RunWith(RobolectricTestRunner.class)
public class TimingTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PrefsProvider.getPreferences(context);

    @Test
    public void timingsAreSavedAppendedAndLoaded() throws InterruptedException {
        TimingTracker tracker = new TimingTracker();
        tracker.markStart("load");
        Thread.sleep(20);
        tracker.markStart("draw");
        Thread.sleep(10);
        tracker.markEnd("load");
        tracker.endLatest();
        tracker.saveRecords(context);

        // The second save appends, so the list ends with three records rather than only the new
        // one.
        tracker.markStart("save");
        tracker.markEnd("save");
        tracker.saveRecords(context);

        List<TimingRecord> records = TimingTracker.loadRecords(prefs);
        assertEquals(3, records.size());
        assertEquals("load", records.get(0).label);
        // "load" spans both sleeps, about 30 ms, and "draw" only the last, about 10 ms, so load's
        // duration is at least 30 and longer than draw's.
        assertTrue(records.get(0).duration >= 30);
        assertEquals("draw", records.get(1).label);
        assertTrue(records.get(1).duration >= 10 && records.get(1).duration < records.get(0).duration);
        assertEquals("save", records.get(2).label);
    }

    @Test
    public void unstartedOrEmptyLabelsRecordNothing() {
        assertNull(TimingTracker.loadRecords(prefs));
        TimingTracker tracker = new TimingTracker();
        tracker.markEnd("never-started");
        // An empty label is started but yields no record, even when endLatest closes it.
        tracker.markStart("");
        tracker.endLatest();
        tracker.saveRecords(context);
        assertNull(TimingTracker.loadRecords(prefs));
    }
}
