package com.cisco.uc.core.provider.system;

import com.cisco.uc.core.provider.common.SystemState;

import java.net.NetworkInterface;

/**
 * The system provider listener used to notify 
 * the registred service about these event:
 *   1- the newtwork interface is added
 *   2- the network interface is changed
 *   3- the system state is trigered
 */
public interface SystemProviderListener {
	
	/**
	 * Notifies when a new network interface is available
	 * @param networkInterface the new network interface
	 */
	void networkInterfaceAvailable(NetworkInterface networkInterface);

	/**
	 * Notifies when a network interface had changed  
	 * @param networkInterface the old network interface
	 */
	void networkInterfaceChanged(NetworkInterface networkInterface);
	
	/**
	 * Notifies the system state had changed 
	 * @param newState the new state
	 */
	void systemStateChange(SystemState newState);
}
