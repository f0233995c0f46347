// Stand-in for the native media engine's USB audio notifier: not the real engine.
package cip.mmgr;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when an audio device is plugged in or removed. In this stand-in the notices
 * come from NativeAudioDeviceManager.plugDevice / unplugDevice.
 */
public class USBAudioNotifier {
    private static final USBAudioNotifier INSTANCE = new USBAudioNotifier();

    private final List<USBAudioListener> listeners = new CopyOnWriteArrayList<USBAudioListener>();

    private USBAudioNotifier() {
    }

    public static USBAudioNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(USBAudioListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(USBAudioListener listener) {
        listeners.remove(listener);
    }

    void firePlugged(String devicename) {
        for (USBAudioListener l : listeners) {
            l.onDevicePlugged(devicename);
        }
    }

    void fireUnplugged(String devicename) {
        for (USBAudioListener l : listeners) {
            l.onDeviceUnplugged(devicename);
        }
    }
}
