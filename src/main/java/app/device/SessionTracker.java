/*
 * Keeps app-usage counters in memory: session count, event count, the last session's duration in
 * milliseconds and a last-seen time. The constructor loads them from the preferences returned by
 * PrefsProvider, and saveState writes them back. A caller runs markStart, then recordSession, and
 * markEnd once the session is over; recordSession copies the start time into lastSeenTime, and
 * markEnd turns the elapsed time into the duration. Install time is read lazily and cached.
 * Preference key names are rebuilt at runtime by decode from the ENCODED table, and the static
 * loadSnapshot reads stored values without an instance.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session lifecycle tracker.
 *
 * Tracks: session count, event count, session duration, first-run detection
 * and install time, persisted in shared preferences.
 */
public class SessionTracker {

    /**
     * Each key name is a slice of this table, and decode XORs every entry of the slice with a
     * per-call key; a slice's bounds and key must match exactly.
     */
    private static short[] ENCODED = {2050, 2053, 2061, 2056, 2049, 2048, 2107, 2070, 2049, 2069, 2065, 2049, 2071, 2064,
            2071, 2116, 617, 612, 630, 625, 602, 631, 608, 628, 624, 608, 630, 625, 602, 630, 629, 608, 619, 625, 602,
            616, 630, 1730, 1732, 1746, 1746, 1748, 1730, 1730, 1751, 1732, 1757, 1774, 1731, 1748, 1728, 1732, 1748,
            1730, 1733, 3273, 3279, 3289, 3289, 3295, 3273, 3273, 3292, 3279, 3286, 3301, 3272, 3295, 3275, 3279, 3295,
            3273, 3278, 2839, 2832, 2840, 2845, 2836, 2837, 2862, 2819, 2836, 2816, 2820, 2836, 2818, 2821, 2818, 2897,
            9172, 9177, 9163, 9164, 9191, 9162, 9181, 9161, 9165, 9181, 9163, 9164, 9191, 9163, 9160, 9181, 9174, 9164,
            9191, 9173, 9163, 3545, 3540, 3526, 3521, 3562, 3527, 3536, 3524, 3520, 3536, 3526, 3521, 3562, 3521, 3548,
            3544, 3536, 384, 390, 400, 400, 406, 384, 384, 405, 390, 415, 428, 385, 406, 386, 390, 406, 384, 391, 80,
            87, 95, 90, 83, 82, 105, 68, 83, 71, 67, 83, 69, 66, 69, 22, 4943, 4930, 4944, 4951, 4988, 4945, 4934, 4946,
            4950, 4934, 4944, 4951, 4988, 4944, 4947, 4934, 4941, 4951, 4988, 4942, 4944, 1825, 1836, 1854, 1849, 1810,
            1855, 1832, 1852, 1848, 1832, 1854, 1849, 1810, 1849, 1828, 1824, 1832, 452, 459, 464, 465, 470, 509, 451,
            449, 470, 459, 468, 451, 470, 455, 509, 470, 459, 463, 455, 3216, 3231, 3204, 3205, 3202, 3241, 3223, 3221,
            3202, 3231, 3200, 3223, 3202, 3219, 3241, 3202, 3231, 3227, 3219, 1228, 1226, 1244, 1244, 1242, 1228, 1228,
            1241, 1226, 1235, 1248, 1229, 1242, 1230, 1226, 1242, 1228, 1227, 5479, 5472, 5480, 5485, 5476, 5477, 5470,
            5491, 5476, 5488, 5492, 5476, 5490, 5493, 5490, 5409, 2866, 2879, 2861, 2858, 2817, 2860, 2875, 2863, 2859,
            2875, 2861, 2858, 2817, 2861, 2862, 2875, 2864, 2858, 2817, 2867, 2861, 2409, 2404, 2422, 2417, 2394, 2423,
            2400, 2420, 2416, 2400, 2422, 2417, 2394, 2417, 2412, 2408, 2400, 4808, 4807, 4828, 4829, 4826, 4849, 4815,
            4813, 4826, 4807, 4824, 4815, 4826, 4811, 4849, 4826, 4807, 4803, 4811};
    /**
     * Static initializers run top to bottom, so ENCODED must stay declared above these fields;
     * otherwise decode would index a null array while the class is loading.
     */
    private static String KEY_SESSION_COUNT = decode(237, 255, 1215);
    private static String KEY_EVENT_COUNT = decode(255, 271, 5377);
    private static String KEY_SESSION_DURATION = decode(271, 292, 2910);
    private static String KEY_LAST_SEEN_TIME = decode(292, 309, 2309);
    private static String KEY_INSTALL_TIME = decode(309, 328, 4782);

    // ============================================================
    // Persistent counters
    // ============================================================
    public int sessionCount;
    /**
     * Only recordEvent changes this value, and nothing is persisted until saveState runs.
     */
    public int eventCount;
    /**
     * A value of 0 means no session has been recorded, and isFirstRun depends on that meaning.
     */
    public long lastSeenTime;

    // ============================================================
    // Per-session state
    // ============================================================
    private long startTime = 0;
    /**
     * Milliseconds held in an int; markEnd overwrites it, and getSessionDuration reports it
     * capped.
     */
    private int sessionDuration;
    /**
     * 60 × 60 × 1000 = 3,600,000 ms.
     */
    private final int maxDuration = 60 * 60 * 1000; // 1 hour cap
    private Context appContext;
    /**
     * A value of 0 means no install time is cached yet, so isInstallTimeUnset reads preferences
     * again.
     */
    private long installTime = 0;

    // ============================================================
    // Constructor
    // ============================================================

    /**
     * Load persistent state from preferences.
     */
    public SessionTracker(Context appContext) {
        // Everything is loaded here, so every other instance method can rely on appContext being
        // set.
        loadState(appContext);
    }

    // ============================================================
    // State management
    // ============================================================

    private void loadState(Context context) {
        // The application context is kept rather than the argument itself; saveState,
        // saveTimestampNow and isInstallTimeUnset all use it later.
        this.appContext = context.getApplicationContext();
        final SharedPreferences prefs = PrefsProvider.getPreferences(context);
        // Missing keys default to 0, so on a fresh install every counter starts at zero and
        // lastSeenTime at 0, which makes isFirstRun return true.
        sessionCount = prefs.getInt(decode(55, 73, 3258), 0);
        eventCount = prefs.getInt(decode(73, 89, 2929), 0);
        sessionDuration = prefs.getInt(decode(89, 110, 9144), 0);
        lastSeenTime = prefs.getLong(decode(110, 127, 3509), 0L);
    }

    // ============================================================
    // Getters
    // ============================================================

    /**
     * Get session duration capped at the 1-hour maximum.
     */
    public int getSessionDuration() {
        // For example, a stored 5,400,000 ms (1.5 h) returns 3,600,000; the field itself keeps the
        // uncapped value, and saveState writes that value.
        return sessionDuration > maxDuration ? maxDuration : sessionDuration;
    }

    /**
     * Returns true if this is the very first run of the app.
     */
    public boolean isFirstRun() {
        return lastSeenTime == 0;
    }

    /**
     * Returns true if install time has not been recorded yet.
     */
    public boolean isInstallTimeUnset() {
        // Reads from disk only while no value is cached
        if (installTime == 0) {
            // The value is cached only once it is non-zero; while it is 0, every call reads it
            // again, so a value written by saveTimestampNow is seen on the next call.
            installTime = PrefsProvider.getPreferences(appContext)
                    .getLong(decode(218, 237, 3318), 0);
        }
        return installTime == 0;
    }

    /**
     * Returns the stored install time, or the current time if none is stored.
     */
    public long getInstallTime() {
        // When nothing is stored, each call returns a fresh clock reading, so two calls can return
        // different values.
        return isInstallTimeUnset() ? System.currentTimeMillis() : installTime;
    }

    // ============================================================
    // Lifecycle methods
    // ============================================================

    /**
     * Increments session count and records this session's start time.
     */
    public void recordSession() {
        sessionCount++;
        // The value comes from markStart; if markStart has not run, startTime is still 0 and
        // lastSeenTime becomes 0.
        lastSeenTime = startTime;
    }

    /**
     * Increments the event count.
     */
    public void recordEvent() {
        eventCount++;
    }

    /**
     * Mark session start time.
     */
    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Mark session end time — calculates duration.
     */
    public void markEnd() {
        long endTime = System.currentTimeMillis();
        // For example, start 10,000 and end 70,000 give 60,000. The int cast wraps any difference
        // above Integer.MAX_VALUE, about 24.8 days.
        sessionDuration = (int) (endTime - startTime);
    }

    /**
     * Persist counters to preferences.
     */
    public void saveState() {
        SharedPreferences.Editor editor = PrefsProvider.getPreferences(appContext).edit();
        editor.putInt(decode(127, 145, 499), sessionCount);
        editor.putInt(decode(145, 161, 54), eventCount);
        editor.putInt(decode(161, 182, 4899), sessionDuration);
        // commit writes synchronously, and its boolean result is ignored.
        editor.putLong(decode(182, 199, 1869), lastSeenTime).commit();
    }

    /**
     * Save the current time as install time.
     */
    public void saveTimestampNow() {
        SharedPreferences.Editor editor = PrefsProvider.getPreferences(appContext).edit();
        // This overwrites any stored install time; the cached installTime field does not change
        // until a later read while it is 0.
        editor.putLong(decode(199, 218, 418), System.currentTimeMillis()).commit();
    }

    // ============================================================
    // Helpers
    // ============================================================

    /**
     * Load the stored session snapshot (without starting/ending a new session).
     */
    public static SessionSnapshot loadSnapshot(Context context) {
        // Static, so a caller can read stored counters without constructing a tracker or touching
        // the in-memory fields.
        final SharedPreferences prefs = PrefsProvider.getPreferences(context);
        final SessionSnapshot snapshot = new SessionSnapshot();
        snapshot.setEventCount(prefs.getInt(decode(0, 16, 2148), 0));
        snapshot.setSessionDuration(prefs.getInt(decode(16, 37, 517), 0));
        snapshot.setSessionCount(prefs.getInt(decode(37, 55, 1713), 0));
        return snapshot;
    }

    /**
     * Decodes a string stored XOR-encoded in ENCODED.
     */
    private static String decode(int start, int end, int key) {
        // The result has end − start characters, each being ENCODED[start + i] XOR key truncated
        // to a char; a call such as decode(3, 5, k) yields two characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

}
