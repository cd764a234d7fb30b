/*
 * Builds a timing directly from a label and an already measured duration, with no checks on
 * either.
 */
package app.device;

/**
 * A timing made by TimingTracker.markEnd from its label and elapsed milliseconds.
 */
public class TimingEntry extends TimingRecord {

    /**
     * Makes a timing from its label and duration in milliseconds.
     */
    public TimingEntry(String label, long duration) {
        this.label = label;
        this.duration = duration;
    }
}
