package com.cisco.uc.core.broker.phone.device;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.PhoneModeCore;

import java.util.List;

/**
 * Events the producer publishes. The producer's instance is a PublisherProxy, so each call reaches
 * every subscriber. onDeviceServiceCapsChanged always carries the full current set, not a delta.
 * onDeviceSelected carries the mode given to the producer.
 */
public interface DeviceServiceCallback {

    /**
     * Called to update the client with a list of all devices belonging to the
     * current phone mode
     *
     * @param snapshot DeviceSnapshotCore reference containing a list of all the devices
     *            belonging to the current phone mode
     * @param capabilities
     */
    public void onSnapshot(DeviceSnapshotCore snapshot, List<DeviceServiceCapabilities> capabilities);

    /**
     * Pushes a event update for a device that was added
     *
     * @param device is the device that was added
     */
    public void onDeviceAdded(DeviceInfo device);

    /**
     * Pushes a event update for a device that was removed
     *
     * @param deviceId is the id of the device that was removed
     */
    public void onDeviceRemoved(String deviceId);

    /**
     * Pushes an update for a device that was changed
     *
     * @param device is the device that changed
     */
    public void onDeviceUpdate(DeviceInfo device);

    /**
     * Push an event update for the device that was selected.
     *
     * @param deviceName is the name of the device that was selected.
     */
    public void onDeviceSelected(PhoneModeCore phoneCoreMode, String deviceName);

    /**
     * Push an event update for the device service capabilities that have
     * changed.
     *
     * @param deviceServiceCaps is the list of device service capabilities
     *            that are available - see DeviceServiceCapabilities for details.
     */
    public void onDeviceServiceCapsChanged(List<DeviceServiceCapabilities> deviceServiceCaps);

    /**
     * Pushes a event update for an error that occurred
     *
     * @param reason is the CoreException for the error occurred
     */
    public void onError(CoreException reason);

    /**
     * Push an event update for the phone mode that was selected
     */
    public void onPhoneModeUpdate(PhoneModeCore phoneMode);
}
