// Stand-in for the native voice engine: not the real engine. No sound is produced.
package com.cisco.audio;

/**
 * The process-wide voice engine with its channels, volume and device controls.
 */
public class VoiceEngine {
    private static VoiceEngine instance;

    private final VolumeControl volumeControl = new VolumeControl();
    private final AudioDeviceControl audioDeviceControl = new AudioDeviceControl();

    private VoiceEngine() {
    }

    public static synchronized VoiceEngine getVoiceEngine() {
        if (instance == null) {
            instance = new VoiceEngine();
        }
        return instance;
    }

    public VolumeControl getVolumeControl() {
        return volumeControl;
    }

    public AudioDeviceControl getAudioDeviceControl() {
        return audioDeviceControl;
    }

    public VoiceChannel createChannel() {
        return new VoiceChannel();
    }
}
