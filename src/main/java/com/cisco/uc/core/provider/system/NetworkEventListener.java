package com.cisco.uc.core.provider.system;

import java.net.NetworkInterface;

/**
 * The event listener for network changes.
 * 
 */
public interface NetworkEventListener {

    /**
     * Process network interface is changed notification
     * @param networkInterface the modified network interface
     */
    void networkInterfaceChanged(NetworkInterface networkInterface);
    
    /**
     * Process new network interface notification
     * @param newNt the available network interface
     */
    void networkInterfaceAvailable(NetworkInterface newNt);

}
