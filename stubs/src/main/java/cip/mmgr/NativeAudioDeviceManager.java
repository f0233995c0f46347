// Stand-in for the native audio device manager: not the real engine. It holds an in-memory list of
// devices, named by the system property mmgr.standin.audio.devices (or a file it names, read again
// every second so that devices can be plugged in and out); there is no sound hardware behind it.
package cip.mmgr;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lists the audio input and output devices and holds the selected microphone, speaker and ringer.
 * The lists start with the devices of the system property {@value #DEVICES_PROPERTY}
 * ("INPUT,INPUT;OUTPUT,OUTPUT", default "Microphone;Speakers"); "@FILE" takes that line from FILE,
 * read again every second: devices new in it are plugged, devices gone from it unplugged. Devices
 * enter and leave the lists through plugDevice and unplugDevice, which also send the USB notices.
 */
public class NativeAudioDeviceManager {
    public static final String DEVICES_PROPERTY = "mmgr.standin.audio.devices";
    private final List<String> inputDevices = new ArrayList<String>();
    private final List<String> outputDevices = new ArrayList<String>();
    private String inputDevice;
    private String outputDevice;
    private String ringerDevice;

    NativeAudioDeviceManager() {
        String value = System.getProperty(DEVICES_PROPERTY, "Microphone;Speakers");
        final File file = value.startsWith("@") ? new File(value.substring(1)) : null;
        String text = file == null ? value : read(file);
        List<String>[] named = parse(text == null ? "" : text);
        inputDevices.addAll(named[0]);
        outputDevices.addAll(named[1]);
        if (file != null) {
            new Timer("audio device file", true).schedule(new TimerTask() {
                @Override
                public void run() {
                    followFile(file);
                }
            }, 1000, 1000);
        }
    }

    /** The file's text ("" when it is missing), or null when it cannot be read. */
    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8").trim() : "";
        } catch (IOException e) {
            return null;
        }
    }

    /** Plugs the devices new in the file and unplugs those gone from it. */
    private void followFile(File file) {
        String text = read(file);
        if (text == null) {
            return;
        }
        List<String>[] named = parse(text);
        List<String> gone = new ArrayList<String>();
        synchronized (this) {
            for (String name : inputDevices) {
                if (!named[0].contains(name) && !named[1].contains(name)) {
                    gone.add(name);
                }
            }
            for (String name : outputDevices) {
                if (!named[0].contains(name) && !named[1].contains(name) && !gone.contains(name)) {
                    gone.add(name);
                }
            }
        }
        for (String name : gone) {
            unplugDevice(name);
        }
        Set<String> all = new LinkedHashSet<String>(named[0]);
        all.addAll(named[1]);
        for (String name : all) {
            boolean known;
            synchronized (this) {
                known = inputDevices.contains(name) || outputDevices.contains(name);
            }
            if (!known) {
                plugDevice(name, named[0].contains(name), named[1].contains(name));
            }
        }
    }

    /** Splits "INPUT,INPUT;OUTPUT,OUTPUT" into the input and the output names. */
    @SuppressWarnings("unchecked")
    private static List<String>[] parse(String value) {
        List<String>[] named = new List[] { new ArrayList<String>(), new ArrayList<String>() };
        String[] kinds = value.split(";", -1);
        for (int i = 0; i < kinds.length && i < 2; i++) {
            for (String name : kinds[i].split(",")) {
                if (name.trim().length() > 0) {
                    named[i].add(name.trim());
                }
            }
        }
        return named;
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
