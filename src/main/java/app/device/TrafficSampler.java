/*
 * Measures how many bytes this app's UID received and sent since the previous sample.
 * readUidTraffic looks up a class and two int-argument methods by reflection, using names decoded
 * at runtime, and invokes them statically with the app's uid to return a two-element array with
 * received bytes at index 0 and sent bytes at index 1. sampleTraffic stores the current totals in
 * preferences whenever both are positive. It returns their difference from the previously stored
 * totals only when earlier totals existed and both differences are positive, so the first call
 * merely records a baseline.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * Network traffic sampler.
 * Reads per-UID traffic counters via reflection to measure upload/download.
 * Delta tracking across samples via shared preferences.
 */
public class TrafficSampler {

    /**
     * Holds the strings used here; decode XORs a slice of it with a key.
     */
    private static short[] ENCODED = {5338, 5328, 5322, 5324, 5253, 5248, 5252, 5250, 872, 842, 839, 838, 841, 844, 838, 846,
            868, 834, 832, 843, 849, 2675, 2660, 2667, 2592, 2668, 2661, 2675, 2675, 2592, 2676, 2664, 2657, 2670, 2592,
            2610, 2606, 2610, 2592, 2664, 2657, 2675, 2592, 2663, 2661, 2676, 2592, 2670, 2671, 2592, 2676, 2674, 2657,
            2662, 2662, 2665, 2659, 1953, 1966, 1956, 1970, 1967, 1961, 1956, 2030, 1966, 1957, 1972, 2030, 1940, 1970,
            1953, 1958, 1958, 1961, 1955, 1939, 1972, 1953, 1972, 1971, 875, 873, 888, 857, 869, 872, 862, 884, 846,
            885, 888, 873, 895, 3651, 3649, 3664, 3697, 3661, 3648, 3696, 3676, 3686, 3677, 3664, 3649, 3671, 9161,
            9164, 9160, 9166, 2147, 2153, 2163, 2165};
    /**
     * Static initialization order requires ENCODED above these fields.
     */
    private static String RX_BYTES_KEY = decode(107, 111, 9148);
    private static String TX_BYTES_KEY = decode(111, 115, 2055);

    /**
     * Sample current network traffic delta.
     * Returns null if delta cannot be computed (first run, error, etc).
     */
    public static TrafficDelta sampleTraffic(Context context) {
        // These per-call names, not the static fields, are the preference keys this method reads
        // and writes.
        final String KEY_RX_BYTES = decode(0, 4, 5310);
        final String KEY_TX_BYTES = decode(4, 8, 5360);

        try {
            final TrafficDelta delta = new TrafficDelta();
            final long[] result = readUidTraffic(context);

            // A zero or negative count in either direction skips both storing and the delta.
            if (result[0] > 0 && result[1] > 0) {
                final SharedPreferences prefs = PrefsProvider.getPreferences(context);
                // The default −1 marks that no earlier sample exists, which fails the > 0 check
                // below.
                final long lastTxTraffic = prefs.getLong(KEY_TX_BYTES, -1);
                final long lastRxTraffic = prefs.getLong(KEY_RX_BYTES, -1);

                // The baseline is replaced before the comparison, so each call measures from the
                // sample just before it, even when it returns null.
                prefs.edit()
                        .putLong(KEY_TX_BYTES, result[1])
                        .putLong(KEY_RX_BYTES, result[0])
                        .commit();

                if (lastTxTraffic > 0 && lastRxTraffic > 0) {
                    result[0] -= lastRxTraffic;
                    result[1] -= lastTxTraffic;

                    // A counter lower than its stored value, such as after a reset, gives a
                    // non-positive difference and null; the next call then measures from the new
                    // baseline.
                    if (result[0] <= 0 || result[1] <= 0) {
                        return null;
                    }

                    // Example: stored rx 1,000 and current rx 5,000 give rxBytes 4,000.
                    delta.setRxBytes(result[0]);
                    delta.setTxBytes(result[1]);
                    return delta;
                }
            }
            return null;
        } catch (Exception e) {
            // Any exception, including a failed reflective lookup or invocation, is logged and
            // turned into null.
            Logger.e(
                    decode(8, 21, 805),
                    decode(21, 57, 2560));
            return null;
        } // end try
    }

    /**
     * Read the traffic counters for the current app's UID via reflection.
     */
    private static long[] readUidTraffic(Context context) throws Exception {
        final Class<?> trafficStatsClass = Class.forName(decode(57, 81, 1984));
        final Method getRxBytes = trafficStatsClass.getMethod(decode(81, 94, 780), new Class[]{int.class});
        final Method getTxBytes = trafficStatsClass.getMethod(decode(94, 107, 3620), new Class[]{int.class});
        final int uid = context.getApplicationInfo().uid;

        if (uid == -1) {
            return null;
        }

        final long[] uidTraffic = new long[2];
        // invoke returns a boxed Long, which the cast unboxes.
        uidTraffic[0] = (long) getRxBytes.invoke(null, uid);
        uidTraffic[1] = (long) getTxBytes.invoke(null, uid);
        return uidTraffic;
    }

    /**
     * Decodes a string stored XOR-encoded in ENCODED.
     */
    private static String decode(int start, int end, int key) {
        // The output length is end − start, each character being one ENCODED entry XOR key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }
}
