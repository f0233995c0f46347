// Stand-in for the native media engine's audio level metric: not the real engine.
package cip.mmgr.audiosettings;

/**
 * A pair of transmit and receive levels.
 */
public class AudioLevel {
    private final int transmitLevel;
    private final int receiveLevel;

    public AudioLevel(int transmitLevel, int receiveLevel) {
        this.transmitLevel = transmitLevel;
        this.receiveLevel = receiveLevel;
    }

    public int getTransmitLevel() {
        return transmitLevel;
    }

    public int getReceiveLevel() {
        return receiveLevel;
    }
}
