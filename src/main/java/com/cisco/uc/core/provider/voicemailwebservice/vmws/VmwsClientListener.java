package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;

/**
 * VmwsClientListener defines the listener for operation results of a VmwsClient.
 */
public interface VmwsClientListener {
    /**
     * In VmwsClientConnection, this returns true only when connection or service state changed. A
     * null result returns false.
     */
    public boolean onVmwsEvent(VmwsClient client, VmwsResult result);
}
