/*
 * A mutable holder for three ints, filled through setters and read through getters. The setters do
 * no checks, so any int is kept, negative ones included.
 */
package app.device;

/**
 * Stored session counters, as read by SessionTracker.loadSnapshot.
 */
public class SessionSnapshot {

    private int sessionCount;
    private int eventCount;
    /**
     * As an int of milliseconds, the duration tops out at 2^31−1 ms, about 24.8 days.
     */
    private int sessionDuration;

    /**
     * Returns the number of recorded sessions.
     */
    public int getSessionCount() {
        return sessionCount;
    }

    /**
     * Sets the number of recorded sessions.
     */
    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    /**
     * Returns the number of recorded events.
     */
    public int getEventCount() {
        return eventCount;
    }

    /**
     * Sets the number of recorded events.
     */
    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    /**
     * Returns the stored session duration in milliseconds.
     */
    public int getSessionDuration() {
        return sessionDuration;
    }

    /**
     * Sets the stored session duration in milliseconds.
     */
    public void setSessionDuration(int sessionDuration) {
        this.sessionDuration = sessionDuration;
    }
}
