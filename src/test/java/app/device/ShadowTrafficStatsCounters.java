/*
 * Replaces TrafficStats' per-UID byte counters in tests that register it in @Config. Both getters
 * ignore the uid and return fields the test writes.
 */
package app.device;

import android.net.TrafficStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Test stand-in for the device's per-UID traffic counters: a Robolectric shadow of TrafficStats
 * whose received and sent byte counts the test sets.
 */
@Implements(TrafficStats.class)
public class ShadowTrafficStatsCounters {

    /**
     * Package-visible statics that tests in this package set directly.
     */
    static long rxBytes;
    static long txBytes;

    @Implementation
    protected static long getUidRxBytes(int uid) {
        return rxBytes;
    }

    @Implementation
    protected static long getUidTxBytes(int uid) {
        return txBytes;
    }

    @Resetter
    public static void reset() {
        rxBytes = 0;
        txBytes = 0;
    }
}
