// Stand-in for the native audio device manager: not the real engine. It holds an in-memory list of
// devices, named by the system property mmgr.standin.audio.devices; there is no sound hardware
// behind it.
package cip.mmgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the audio input and output devices and holds the selected microphone, speaker and ringer.
 * The lists start with the devices of the system property {@value #DEVICES_PROPERTY}
 * ("INPUT,INPUT;OUTPUT,OUTPUT", default "Microphone;Speakers"). Devices enter and leave the lists
 * through plugDevice and unplugDevice, which also send the USB notices.
 */
public class NativeAudioDeviceManager {
    public static final String DEVICES_PROPERTY = "mmgr.standin.audio.devices";
    private final List<String> inputDevices = new ArrayList<String>();
    private final List<String> outputDevices = new ArrayList<String>();
    private String inputDevice;
    private String outputDevice;
    private String ringerDevice;

    NativeAudioDeviceManager() {
        String[] kinds = System.getProperty(DEVICES_PROPERTY, "Microphone;Speakers").split(";", -1);
        for (int i = 0; i < kinds.length && i < 2; i++) {
            for (String name : kinds[i].split(",")) {
                if (name.trim().length() > 0) {
                    (i == 0 ? inputDevices : outputDevices).add(name.trim());
                }
            }
        }
    }

    /** Returns the input device names, or null when there are none. */
    public synchronized String[] getAudioInputDevices() {
        return inputDevices.isEmpty() ? null : inputDevices.toArray(new String[inputDevices.size()]);
    }

    /** Returns the output device names, or null when there are none. */
    public synchronized String[] getAudioOutputDevices() {
        return outputDevices.isEmpty() ? null : outputDevices.toArray(new String[outputDevices.size()]);
    }

    /** The selected input device while it is listed, else the first listed one, else null. */
    public synchronized String getDefaultAudioInputDevice() {
        if (inputDevice != null && inputDevices.contains(inputDevice)) {
            return inputDevice;
        }
        return inputDevices.isEmpty() ? null : inputDevices.get(0);
    }

    /** The selected output device while it is listed, else the first listed one, else null. */
    public synchronized String getDefaultAudioOutputDevice() {
        if (outputDevice != null && outputDevices.contains(outputDevice)) {
            return outputDevice;
        }
        return outputDevices.isEmpty() ? null : outputDevices.get(0);
    }

    public synchronized void setAudioInputDevice(String device) throws MediaTerminationException {
        inputDevice = select(inputDevices, device, "input");
    }

    public synchronized void setAudioOutputDevice(String device) throws MediaTerminationException {
        outputDevice = select(outputDevices, device, "output");
    }

    public synchronized void setRingerDevice(String device) throws MediaTerminationException {
        ringerDevice = select(outputDevices, device, "output");
    }

    /** Adds a device to the lists and tells the USB listeners. */
    public void plugDevice(String name, boolean input, boolean output) {
        synchronized (this) {
            if (input && !inputDevices.contains(name)) {
                inputDevices.add(name);
            }
            if (output && !outputDevices.contains(name)) {
                outputDevices.add(name);
            }
        }
        USBAudioNotifier.getInstance().firePlugged(name);
    }

    /** Removes a device from the lists, clears it where it was selected and tells the USB listeners. */
    public void unplugDevice(String name) {
        synchronized (this) {
            inputDevices.remove(name);
            outputDevices.remove(name);
            if (name.equals(inputDevice)) {
                inputDevice = null;
            }
            if (name.equals(outputDevice)) {
                outputDevice = null;
            }
            if (name.equals(ringerDevice)) {
                ringerDevice = null;
            }
        }
        USBAudioNotifier.getInstance().fireUnplugged(name);
    }

    private static String select(List<String> devices, String device, String kind) throws MediaTerminationException {
        if (device == null || !devices.contains(device)) {
            throw new MediaTerminationException("No " + kind + " device named " + device);
        }
        return device;
    }
}
