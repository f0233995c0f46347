package com.cisco.uc.core.provider.voicemailwebservice.vmws;

/**
 * VmwsClientStatusProducer relays connection and service status changes
 * to registered VmwsClientStatusListener objects.
 */
public interface VmwsClientStatusProducer {
    
    public void addVmwsClientStatusListener(VmwsClientStatusListener l);

    public void removeVmwsClientStatusListener(VmwsClientStatusListener l);

    /**
     * VmwsClientConnection calls this only after a connection status or cause change, passing the
     * shared cause code.
     */
    public void fireVmwsClientStatusConnectionStatusEvent(int connectionStatus, 
    		int causeCode );
    
    /**
     * VmwsClientConnection calls this only after a service status or cause change, passing the
     * shared cause code.
     */
    public void fireVmwsClientStatusServiceStatusEvent(int serviceStatus,
    		int causeCode );

}
