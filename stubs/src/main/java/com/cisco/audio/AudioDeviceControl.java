// Stand-in for the voice engine's device control: not the real engine. The device lists are held
// in memory and start with one default device of each kind.
package com.cisco.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the voice engine's recording and playout devices and holds the pair in use.
 */
public class AudioDeviceControl {
    private final List<RecordingDevice> recordingDevices = new ArrayList<RecordingDevice>();
    private final List<PlayoutDevice> playoutDevices = new ArrayList<PlayoutDevice>();
    private RecordingDevice recordingDevice = RecordingDevice.DEFAULT_RECORDING_DEVICE;
    private PlayoutDevice playoutDevice;

    AudioDeviceControl() {
        recordingDevices.add(RecordingDevice.DEFAULT_RECORDING_DEVICE);
        playoutDevice = new PlayoutDevice("Default");
        playoutDevices.add(playoutDevice);
    }

    public synchronized List<RecordingDevice> getRecordingDevices() {
        return new ArrayList<RecordingDevice>(recordingDevices);
    }

    public synchronized List<PlayoutDevice> getPlayoutDevices() {
        return new ArrayList<PlayoutDevice>(playoutDevices);
    }

    /** Selects the devices; both must be listed. */
    public synchronized void setSoundDevices(RecordingDevice recording, PlayoutDevice playout) {
        if (!recordingDevices.contains(recording) || !playoutDevices.contains(playout)) {
            throw new IllegalStateException("Device not known to the voice engine.");
        }
        recordingDevice = recording;
        playoutDevice = playout;
    }

}
