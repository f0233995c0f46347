package com.cisco.uc.core.provider.voicemailwebservice.asynch;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClient;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;

/**
 * Simple wrapper class to wrap and run a logout request against VMWS
 *
 */
public class LogoutVmwsRunner extends VmwsRunner
{
    /**
     * Constructor
     *
     * @param ownerId
     * @param transactionId
     * @param listener
     * @param client
     */
    public LogoutVmwsRunner(String ownerId, String transactionId, VmwsRunnerListener listener, VmwsClient client)
    {
        super(ownerId, transactionId, listener, client);
    }


    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsRunner#execVmwsCall()
     */
    @Override
    public boolean execVmwsCall() throws Exception
    {
        // VmwsRunner.run catches this exception and reports it to the listener as not executed.
        if (_vmwsClient == null)
        {
            throw new IllegalStateException("Missing required VmwsClient object to execute request");
        }

        boolean result = _vmwsClient.logout();

        /*
         * Set the result code which is different for the logout operation since
         * it returns a boolean status: 0 on success, -1 on failure
         */
        if ( result )
        {
            _vmwsCode = 0;
        }
        else
        {
            // -1 is also the value the VmwsRunner constructor sets, so a failed logout reads the
            // same as a runner that never ran.
            _vmwsCode = -1;
        }

        return result;
    }


    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsRunner#getOperationId()
     */
    @Override
    public int getOperationId()
    {
        return VmwsConstants.VMWS_OPID_AUTH_LOGOFF;
    }

}
