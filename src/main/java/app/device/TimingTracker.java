package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Timing tracker.
 * Records durations of labelled operations (markStart/markEnd/endLatest).
 * Persists timing records to shared preferences.
 */
public class TimingTracker {

    private static short[] ENCODED = {6011, 6009, 5998, 6003, 5996, 6003, 5998, 6003, 6015, 5993, 8100, 6863, 6861, 6874,
            6855, 6872, 6855, 6874, 6855, 6859, 6877, 9551, 2966, 3055, 3048, 3006, 3055, 3041, 3048, 2985, 2960, 8245,
            8952, 8954, 8941, 8944, 8943, 8944, 8941, 8944, 8956, 8938, 9781, 9783, 9760, 9789, 9762, 9789, 9760, 9789,
            9777, 9767, 8206, 8210, 8219, 8223, 8205, 8219, 8286, 8221, 8223, 8210, 8210, 8286, 8281, 8209, 8208, 8238,
            8223, 8217, 8219, 8237, 8202, 8223, 8204, 8202, 8278, 8283, 8205, 8279, 8281, 8286, 8220, 8219, 8216, 8209,
            8204, 8219, 8286, 8209, 8208, 8238, 8223, 8217, 8219, 8251, 8208, 8218, 6476, 6510, 6499, 6498, 6509, 6504,
            6498, 6506, 6464, 6502, 6500, 6511, 6517, 2258, 2256, 2247, 2266, 2245, 2266, 2247, 2266, 2262, 2240};
    private static String KEY_TIMINGS = decode(111, 121, 2227);
    private final Map<String, Long> startTimes = new HashMap<>();
    private final ArrayList<TimingEntry> records = new ArrayList<>();

    /**
     * Mark the start of a timed operation.
     *
     * @param label Unique label for this timing.
     */
    public void markStart(String label) {
        if (TextUtils.isEmpty(label)) return;
        synchronized (startTimes) {
            // A second markStart() with the same label replaces the earlier start time.
            startTimes.put(label, System.currentTimeMillis());
        }
    }

    /**
     * Mark the end of a timed operation.
     * Calculates elapsed time and queues the record.
     *
     * @param label Label passed to markStart().
     */
    public void markEnd(String label) {
        if (TextUtils.isEmpty(label)) return;

        Long start;
        synchronized (startTimes) {
            // Removing the entry closes each start at most once; a repeat markEnd() takes the
            // logging path.
            start = startTimes.remove(label);
        }

        if (start == null) {
            Logger.e(
                    decode(98, 111, 6401),
                    String.format(
                            decode(52, 98, 8318),
                            label));
            return;
        } // end if

        final long end = System.currentTimeMillis();
        final long timing = end - start;

        synchronized (records) {
            records.add(new TimingEntry(label, timing));
        }
    }

    /**
     * Close the most recently started open timing.
     */
    public void endLatest() {
        String key = null;
        long latestTime = 0;
        synchronized (startTimes) {
            for (Map.Entry<String, Long> entry : startTimes.entrySet()) {
                // The strict comparison keeps the first entry met on a tie, and HashMap iteration
                // order decides which that is.
                if (latestTime < entry.getValue()) {
                    latestTime = entry.getValue();
                    key = entry.getKey();
                }
            } // end for
        }

        if (key != null) {
            // markEnd() locks again, so another thread can close this label in between, which then
            // only logs.
            markEnd(key);
        }
    }

    /**
     * Append all queued timing records to the stored ones in preferences. Concurrent calls run
     * one at a time, so none reads the stored text while another rewrites it.
     *
     * @param context Context used to obtain the preferences.
     */
    public synchronized void saveRecords(Context context) {
        final SharedPreferences prefs = PrefsProvider.getPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();

        if (records.size() > 0) {
            String activityTimings = prefs.getString(decode(11, 21, 6830), "");
            StringBuilder resultBuilder = new StringBuilder();
            // Existing text gets a one-character separator before the new records are appended.
            if (!TextUtils.isEmpty(activityTimings)) {
                resultBuilder.append(activityTimings);
                resultBuilder.append(decode(21, 22, 9588));
            } // end if
            synchronized (records) {
                for (TimingEntry record : records) {
                    resultBuilder.append(String.format(decode(22, 31, 3021), record.label, record.duration));
                    // Each record is followed by a one-character separator; the trailing one is
                    // dropped after the loop.
                    resultBuilder.append(decode(31, 32, 8206));
                } // end for
                records.clear();
            }
            // Safe to drop one char only because the loop appended at least one record, e.g. r1
            // sep r2 sep becomes r1 sep r2.
            resultBuilder.deleteCharAt(resultBuilder.length() - 1);
            editor.remove(decode(32, 42, 8857));
            activityTimings = resultBuilder.toString();
            editor.putString(decode(42, 52, 9812), activityTimings);
        } // end if
        // Commits even with no queued records, in which case no key changes.
        editor.commit();
    }

    /**
     * Load all stored timing records from preferences.
     *
     * @param prefs SharedPreferences instance.
     * @return List of timing records, or null if none.
     */
    public static List<TimingRecord> loadRecords(SharedPreferences prefs) {
        final String activityTimings = prefs.getString(decode(0, 10, 5914), "");

        // An empty or missing value yields null, not an empty list.
        if ("".equals(activityTimings)) {
            return null;
        }

        final ArrayList<TimingRecord> timingRecords = new ArrayList<>();
        try {
            String[] activityTimingItems = activityTimings.split(decode(10, 11, 8095));
            for (int i = 0; i < activityTimingItems.length; i++) {
                final String activityTimingItem = activityTimingItems[i];
                if (!TextUtils.isEmpty(activityTimingItem)) {
                    // An item that throws while parsing ends the loop; items parsed before it are
                    // still returned.
                    timingRecords.add(new SerializedTimingRecord(activityTimingItem));
                } // end if
            } // end for
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (timingRecords.size() > 0) {
            return timingRecords;
        }

        return null;
    }

    /**
     * Decodes a string stored XOR-encoded in ENCODED.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }
}
