package com.cisco.uc.core.provider.voicemailwebservice.asynch;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClient;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;

/**
 * Simple wrapper class to wrap and run a probe request against VMWS
 *
 */
public class ProbeVmwsRunner extends VmwsRunner
{
    /**
     * Constructor
     *
     * @param ownerId
     * @param transactionId
     * @param listener
     * @param client
     */
    public ProbeVmwsRunner(String ownerId, String transactionId, VmwsRunnerListener listener, VmwsClient client)
    {
        super(ownerId, transactionId, listener, client);
    }


    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsRunner#execVmwsCall()
     */
    @Override
    public boolean execVmwsCall() throws Exception
    {
        if (_vmwsClient == null)
        {
            throw new IllegalStateException("Missing required VmwsClient object to execute request");
        }

        // This is the same monitor DecryptKeysVmwsRunner takes for stream decryption, so the two
        // calls never run at once on one client.
        synchronized(_vmwsClient.getProviderSync())
        {
            _vmwsClient.probe();
        }
        // probe() has no outcome to check here, and _vmwsCode keeps its initial -1 even though
        // this returns true.
        return true;
    }


    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsRunner#getOperationId()
     */
    @Override
    public int getOperationId()
    {
        return VmwsConstants.VMWS_OPID_PROBE_PROBE;
    }

}
