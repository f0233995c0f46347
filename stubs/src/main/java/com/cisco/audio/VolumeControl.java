// Stand-in for the voice engine's volume control: not the real engine.
package com.cisco.audio;

/**
 * Speaker volume of the voice engine, 0 to 255.
 */
public class VolumeControl {
    private int speakerVolume = 255;

    VolumeControl() {
    }

    public synchronized int getSpeakerVolume() {
        return speakerVolume;
    }

}
