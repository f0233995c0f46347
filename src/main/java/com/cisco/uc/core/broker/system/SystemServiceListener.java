package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.provider.common.SystemEvent;

import java.net.NetworkInterface;

/**
* Callback interface for system events.
*/

public interface SystemServiceListener {
	/**
	 * Notification that the system capabilities have changed
	 */
	void onSystemCapsChange(SystemServiceCapabilities caps);

	/**
	 * @param interfaceChanged
	 *            Which network interface has been plugged in.
	 * Notification when the network layer has been reestablished.. 
	 */
	void onNetworkInterfaceAvailable(NetworkInterface interfaceChanged);

	/**
	 * @param interfaceChanged
	 *            Which network interface has changed. 
	 * Notification when the network interface has changed..
	 */
	void onNetworkInterfaceChanged(NetworkInterface interfaceChanged);
	
	/**
	 * Notification when the OS has changed states.. with timestamp
	 * @param event OS event 
	 * @param timestampMillis Time of the event in milliseconds
	 */
	void onSystemStateChange(SystemEvent event, long timestampMillis);
}
