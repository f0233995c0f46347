package com.cisco.uc.core.broker.phone.device;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.device.DeviceNotSelectableCoreException;
import com.cisco.uc.core.common.exceptions.device.UnknownDeviceCoreException;
import com.cisco.uc.core.common.phone.DeviceAvailabilityCore;
import com.cisco.uc.core.common.phone.DeviceInfo;
import com.cisco.uc.core.common.phone.DeviceStateCore;
import com.cisco.uc.core.common.phone.PhoneModeCore;

import java.util.HashSet;
import java.util.List;

/**
 * Keeps the device list and phone mode and notifies subscribed clients of changes
 * 
 */
public interface DeviceProducer {
	/**
	 * Be notified when device is changed.
	 * 
	 * @param clientID
	 * @return if it is a new subscription
	 */
	public boolean subscribe(ClientID clientID);

	/**
	 * Stop being notified when device is changed.
	 * 
	 * @param clientID
	 * @return if the client is in the list and removed
	 */
	public boolean unsubscribe(ClientID clientID);

	/**
	 * Send a mode change notification
	 */
	public void sendSnapshot();

	/**
	 * Replace the device in the list because the device is updated by CCMCIP.
	 * 
	 * @param device
	 */

	public void onCCMCIPDeviceUpdate(final DeviceInfo device);

	/**
	 * Replace the device in the list because the device is updated from CTI server.
	 * 
	 * @param device
	 */
	public void onProviderDeviceUpdate(final DeviceInfo device);

	/**
	 * Device is selected on the phone.
	 * 
	 * @param mode
	 * @param deviceName
	 */
	public void onDeviceSelected(PhoneModeCore mode, final String deviceName);

	/**
	 * Device is removed
	 * 
	 * @param device
	 */
	public void onDeviceRemoved(String device);

	/**
	 * Refresh the device data
	 * 
	 * @param clientID
	 */
	public void refresh(final ClientID clientID);

	/**
	 * Notify clients of an error
	 * 
	 * @param t
	 */
	public void onError(final CoreException t);

	/**
	 * Clear all the registered devices
	 */
	public void clear();

	/**
	 * Internal use - condition it is in service.
	 */
	public void providerInService();

	/**
	 * Update when there is a network partition.
	 */
	public void providerOutOfService();

	/**
	 * There is a need to sync after network partition.
	 * 
	 * @param needSync
	 */
	public void providerResumed(boolean needSync);

	/**
	 * Update device real-time status.
	 * 
	 * @param name
	 * @param deviceState
	 * @param availability
	 */
	public void onDeviceStateChange(String name, DeviceStateCore deviceState, DeviceAvailabilityCore availability);

	/**
	 * @return true if it is being used.
	 */
	public boolean hasSubscriptions();

	/**
	 * Have a Device List at the current snapshot.
	 * 
	 * @return
	 */
	public List<DeviceInfo> getDevices();

	/**
	 * Get current phone mode.
	 * 
	 * @return
	 */
	public PhoneModeCore getPhoneMode();

	/**
	 * Fire mode change notifications.
	 * 
	 * @param mode
	 */
	public void onPhoneModeChange(PhoneModeCore mode);

	/**
	 * Set whether softphone mode is supported.
	 * 
	 * @param ability
	 */
	public void setSoftphoneModeSupported(boolean ability);

	/**
	 * Set CTI server available or not.
	 * 
	 * @param configured
	 */
	public void setCTIServerConfigured(boolean configured);

	/**
	 * Set active call flag for phone mode change.
	 * 
	 * @param activeCall
	 */
	public void setActiveCalls(boolean activeCall);

	/**
	 * Set whether the old phone mode is being shut down.
	 * 
	 * @param flag
	 */
	public void setShuttingDownOldMode(boolean flag);

	/**
	 * Get the flag of active calls.
	 * 
	 * @return
	 */
	public boolean getActiveCalls();

	/**
	 * Check the current device's capability
	 * 
	 */
	public void checkCapability(DeviceServiceCapabilities deviceServiceCaps);

	/**
	 * Check whether the device can be selected.
	 * 
	 * @param device
	 * @return
	 */
	public boolean deviceSelectable(final String device);

	/**
	 * Check whether the device exists in the list.
	 * 
	 * @param device
	 * @return
	 */
	public boolean deviceExists(final String device);

	/**
	 * Disable device change to a different device
	 */
	public void disableDeviceChangeCaps();

	/**
	 * Restore device change capability
	 */
	public void restoreDeviceChangeCaps();

	/**
	 * Get DeviceInfo by the given device name.
	 * 
	 * @param deviceName
	 * @return
	 */
	public DeviceInfo getDevice(String deviceName);

	/**
	 * Set a list of device to exclude.
	 * 
	 * @param excludedDeviceList
	 */
	public void setExcludedDeviceList(final HashSet<String> excludedDeviceList);

	/**
	 * Set a list of device prefix to exclude.
	 * 
	 * @param excludedDeviceListPrefix
	 */
	public void setExcludedDeviceListPrefix(final HashSet<String> excludedDeviceListPrefix);

	/**
	 * Check whether a device is excluded from the device list.
	 * 
	 * @param deviceInfoToAdd
	 * @return
	 */
	public boolean isDeviceExcluded(final DeviceInfo deviceInfoToAdd);

	/**
	 * Add event listener for device change or service error
	 * 
	 * @param listener
	 */
	public void addDeviceServiceEventsListener(final DeviceServiceEventsListener listener);

	/**
	 * Remove event listener for device change or service error
	 * 
	 * @param listener
	 */
	public void removeDeviceServiceEventsListener(final DeviceServiceEventsListener listener);

	/**
	 * Set whether the CCMCIP server is unreachable.
	 * 
	 * @param flag
	 */
	public void setCCMCIPUnreachable(boolean flag);

	/**
	 * Throw exceptions for not selectable device
	 * @param deviceName
	 * @throws DeviceNotSelectableCoreException
	 * @throws UnknownDeviceCoreException 
	 */
	public void checkSelectableDevice(String deviceName) throws DeviceNotSelectableCoreException, UnknownDeviceCoreException;
	
	/**
	 * Also supports the device change for CSF devices in the deskphone mode
	 * 
	 * @param flag
	 */
	public void setAllowCsfDeviceControlInDeskphone(boolean flag);
}
