package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * The observer interface that interested parties need to implement to get DeviceState notifications
 */
public interface PCCiscoDeviceStateObserver extends PCObserver {
	
	/**
	 * Terminal on hook (Idle)
	 * @param device
	 */
	public void onHook(IPCDevice device);
	
	/**
	 * Terminal off hook (Active, held)
	 * @param device
	 */
	public void offHook(IPCDevice device);
	
	/**
	 * Unknown state
	 * @param device
	 */
	public void unknown(IPCDevice device);
}
