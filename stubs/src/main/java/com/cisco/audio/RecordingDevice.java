// Stand-in for the voice engine's recording device: not the real engine.
package com.cisco.audio;

/**
 * A sound input device known to the voice engine.
 */
public class RecordingDevice {
    /** The system's default recording device. */
    public static final RecordingDevice DEFAULT_RECORDING_DEVICE = new RecordingDevice("Default");

    private final String name;

    public RecordingDevice(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
