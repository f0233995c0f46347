package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.DeviceStateCore;
import com.cisco.uc.core.common.phone.LineDescriptionCore;
import com.cisco.uc.core.common.phone.LineIdCore;

import java.util.List;

/**
 * The Interface DeviceEventsListener which is notified of any device
 * events that occur in the native layer.
 *
 */
public interface DeviceEventsListener {

    /**
     * Called when a device has been added to the system.
     *
     * @param deviceInfo the device information for the device being added
     */
    void onDeviceAdded(DeviceInfo deviceInfo); 

    /**
     * Called when a devices state changes.
     *
     * @param deviceName the device name for the device being updated
     * @param deviceState the device state 
     */
    void onDeviceStateChanged(String deviceName, DeviceStateCore deviceState);

    /**
     * Called when a device has been removed.
     *
     * @param deviceName the device name for the device being removed
     */
    void onDeviceRemoved(String deviceName);

    /**
     * Inform the CTI provider that it is outside service.
     *
     */
    void providerOutOfService();

    /**
     * Inform the CTI provider that it is in service.
     *
     * @param devices the devices
     */
    void providerInService(List<DeviceInfo> devices);

    /**
     * Inform the CTI provider connection has been resumed.
     *
     * @param discovered the discovered
     */
    void providerResumed(boolean discovered);

    /**
     * Called to indicate an error has occurred.
     *
     * @param error the core exception error information
     */
    void onError(CoreException error);

    /**
     * Called when a line has been added for a device. 
     *
     * @param deviceName the device name for the device for which a line is being added
     * @param lineDesc the line description for the line being added on the device 
     */
    void onLineAdded(String deviceName, LineDescriptionCore lineDesc);

    /**
     * Called when a line has been removed for a device. 
     *
     * @param deviceName the device name for the device for which a line is being removed
     * @param lineId the line id of the line to remove for the device
     */
    void onLineRemoved(String deviceName, LineIdCore lineId);

    /**
     * Called when information for the device has been updated.
     *
     * @param deviceInfo the device information for the device being updated
     */
    void onDeviceUpdated(DeviceInfo deviceInfo);
}
