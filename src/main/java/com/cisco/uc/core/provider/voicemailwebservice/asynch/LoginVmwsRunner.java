package com.cisco.uc.core.provider.voicemailwebservice.asynch;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClient;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsCodes;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;

/**
 * Simple wrapper class to wrap and run a login request against VMWS
 */
public class LoginVmwsRunner extends VmwsRunner
{
    /**
     * Constructor
     *
     * @param ownerId
     * @param transactionId
     * @param listener
     * @param client
     */
    public LoginVmwsRunner(String ownerId, String transactionId, VmwsRunnerListener listener, VmwsClient client)
    {
        super(ownerId, transactionId, listener, client);
    }


    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsRunner#execVmwsCall()
     */
    @Override
    public boolean execVmwsCall() throws Exception
    {
        // VmwsRunner.run catches this exception and reports it as not executed, not as a failed
        // login.
        if (_vmwsClient == null)
        {
            throw new IllegalStateException("Missing required VmwsClient object to execute request");
        }

        // Login runs without the provider lock that probe and stream decryption hold.
        int result = _vmwsClient.login();

        // Set the result code
        _vmwsCode = result;

        // The caller gets only true or false; the detailed code stays available through
        // getResultCode.
        if (VmwsCodes.isSuccessCode(result))
        {
            // Success
            return true;
        }
        else
        {
            // Failure - the result code gives more specific details of the issue
            return false;
        }
    }


    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsRunner#getOperationId()
     */
    @Override
    public int getOperationId()
    {
        return VmwsConstants.VMWS_OPID_AUTH_LOGON;
    }

}
