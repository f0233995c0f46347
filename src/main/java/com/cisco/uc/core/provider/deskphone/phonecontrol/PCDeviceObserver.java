package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Observes a PCDevice object
 */
public interface PCDeviceObserver extends PCObserver {
	/**
	 * Invoked when PCDevice is observed by an observer and PCDevice is in
	 * service
	 * 
	 * @param device
	 *            This device that is in service
	 */
	public void inService(IPCDevice device);

	/**
	 * Invoked when PCDevice is observed by an observer and PCDevice is out of
	 * service
	 * 
	 * @param device
	 */
	public void outOfService(IPCDevice device);
	
	/**
	 * Invoked if the device observation ended.
	 * 
	 * @param device
	 */
	public void observationEnded(IPCDevice device);
	
}
