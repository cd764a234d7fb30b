/*
 * Holds the growth of the received and sent byte counters as longs. For example, received going
 * from 1,000 to 5,000 gives 4,000.
 */
package app.device;

/**
 * Received and sent bytes between two traffic samples.
 */
public class TrafficDelta {

    private long rxBytes;
    private long txBytes;

    /**
     * Returns the bytes received between the two samples.
     */
    public long getRxBytes() {
        return rxBytes;
    }

    /**
     * Sets the bytes received between the two samples.
     */
    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    /**
     * Returns the bytes sent between the two samples.
     */
    public long getTxBytes() {
        return txBytes;
    }

    /**
     * Sets the bytes sent between the two samples.
     */
    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }
}
