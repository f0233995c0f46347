// Stand-in for the native media engine's USB audio listener: not the real engine.
package cip.mmgr;

/**
 * Receives plug and unplug notices for audio devices.
 */
public interface USBAudioListener {
    void onDevicePlugged(String devicename);

    void onDeviceUnplugged(String devicename);
}
