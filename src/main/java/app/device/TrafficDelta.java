package app.device;

/**
 * Received and sent bytes between two traffic samples.
 */
public class TrafficDelta {

    private int rxBytes;
    private int txBytes;

    /**
     * Returns the bytes received between the two samples.
     */
    public int getRxBytes() {
        return rxBytes;
    }

    /**
     * Sets the bytes received between the two samples.
     */
    public void setRxBytes(int rxBytes) {
        this.rxBytes = rxBytes;
    }

    /**
     * Returns the bytes sent between the two samples.
     */
    public int getTxBytes() {
        return txBytes;
    }

    /**
     * Sets the bytes sent between the two samples.
     */
    public void setTxBytes(int txBytes) {
        this.txBytes = txBytes;
    }
}
