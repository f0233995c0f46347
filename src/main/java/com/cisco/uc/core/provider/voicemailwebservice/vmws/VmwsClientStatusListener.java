/*
 * Callbacks that pass a client's new connection or service status with a cause code; in
 * VmwsClientConnection, true means that stored state changed.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws;

/**
 * VmwsClientStatusListener defines the listener for a VmwsClientStatusProducer object.
 */
public interface VmwsClientStatusListener {
    public boolean onVmwsConnectionStatusEvent(
            VmwsClient client, 
            int connectionStatus, 
            int causeCode);
    
    public boolean onVmwsServiceStatusEvent(
            VmwsClient client, 
            int serviceStatus, 
            int causeCode);
}
