/*
 * Checks TrafficSampler.sampleTraffic against counters set through ShadowTrafficStatsCounters. The
 * first sample gives null and sets a baseline. Later samples give the growth since the previous
 * one. A counter that went down gives null and starts a new baseline.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 12 through TrafficSampler, with the counters of ShadowTrafficStatsCounters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTrafficStatsCounters.class)
public class TrafficSamplerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets both counters, then samples, so each call is one reading.
     */
    private static TrafficDelta sample(Context context, long rx, long tx) {
        ShadowTrafficStatsCounters.rxBytes = rx;
        ShadowTrafficStatsCounters.txBytes = tx;
        return TrafficSampler.sampleTraffic(context);
    }

    @Test
    public void deltaIsTheGrowthBetweenSamples() {
        assertNull(sample(context, 1_000, 500));
        TrafficDelta delta = sample(context, 5_000, 800);
        assertEquals(4_000, delta.getRxBytes());
        assertEquals(300, delta.getTxBytes());
        // Values beyond the int range stay exact: 3,000,005,000 − 5,000 = 3,000,000,000.
        delta = sample(context, 3_000_005_000L, 3_000_000_800L);
        assertEquals(3_000_000_000L, delta.getRxBytes());
        assertEquals(3_000_000_000L, delta.getTxBytes());
    }

    @Test
    public void counterThatWentBackGivesNullAndANewBaseline() {
        sample(context, 1_000, 500);
        // Received fell from 1,000 to 200, so the result is null even though sent rose. The next
        // sample measures from 200 and 600, giving 500 and 300.
        assertNull(sample(context, 200, 600));
        TrafficDelta delta = sample(context, 700, 900);
        assertEquals(500, delta.getRxBytes());
        assertEquals(300, delta.getTxBytes());
    }
}
