package app.device;

/**
 * One timing: a label and its duration in milliseconds.
 */
public class TimingRecord {

    /** The label passed to TimingTracker.markStart. */
    public String label;
    /** The elapsed time in milliseconds. */
    public long duration;
}
