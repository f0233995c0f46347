// Stand-in for the voice engine's playout device: not the real engine.
package com.cisco.audio;

/**
 * A sound output device known to the voice engine.
 */
public class PlayoutDevice {
    private final String name;

    public PlayoutDevice(String name) {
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
