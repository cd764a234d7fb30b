/*
 * Rebuilds a timing from one stored JSON array whose index 0 is the label and index 1 the
 * duration.
 */
package app.device;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A timing parsed from one item of the stored timing text, a JSON array of label and duration.
 */
public class SerializedTimingRecord extends TimingRecord {

    /**
     * Parses one stored item; throws JSONException if it can't be parsed.
     */
    public SerializedTimingRecord(String item) throws JSONException {
        JSONArray values = new JSONArray(item);
        this.label = values.getString(0);
        // getLong throws JSONException when the second value is absent or not numeric.
        this.duration = values.getLong(1);
    }
}
