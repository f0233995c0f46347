package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.provider.common.CUCMCredentials;

/**
 * The Interface DeviceSubProvider contains methods to monitor devices connected and available.
 * 
 *
 */
public interface DeviceSubProvider {

    /**
     * Registers a listener to receive device event notifications.
     *
     * @param listener the <code>DeviceEventsListener</code> to receive device events
     */
    void addDeviceEventsListener(DeviceEventsListener listener);

    /**
     * Tries to connect to a set of specified CUCMs.
     *
     * @param address of CUCMs separated by , or ;
     * @param credentials the CUCM credentials
     */
    void connect(String address, CUCMCredentials credentials) throws PhoneProviderException;

    /**
     * Removes a <code>DeviceEventsListener</code>.
     *
     * @param listener the device event listener
     */
    void removeDeviceEventsListener(DeviceEventsListener listener);

    /**
     * Disconnect from CSF.
     */
    void disconnect();
    
    /**
     * Enables methods to select a different CSF device.
     *
     */
    void enableDeviceSelectionEvents();

    /**
     * Disables methods to allow for the current CSF device to be selected
     * different than the current device.
     *
     */
    void disableDeviceSelectionEvents();

    /**
     * Sets the selected device name for the CTI sub provider.
     *
     * @param deviceName the new device name
     */
    void setSelectedDeviceName(String deviceName);
}
