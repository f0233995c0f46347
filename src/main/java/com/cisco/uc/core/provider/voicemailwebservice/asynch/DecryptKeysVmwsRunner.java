package com.cisco.uc.core.provider.voicemailwebservice.asynch;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClient;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsCodes;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptStream;

/**
 * Simple wrapper class to wrap and run a decrypt keys request against VMWS
 */
public class DecryptKeysVmwsRunner extends VmwsRunner
{
    /**
     * Only one pair is ever set, the datas pair or the streams pair, depending on which
     * constructor ran. The other pair stays null, and execVmwsCall picks its branch by which pair
     * is non-null.
     */
    VmwsCryptData[] _encryptedCryptDatas;
    VmwsCryptData[] _decryptedCryptDatas;

    VmwsCryptStream[] _encryptedCryptStreams;
    VmwsCryptStream[] _decryptedCryptStreams;


    /**
     * Constructor
     *
     * @param ownerId (required)
     * @param transactionId (required)
     * @param listener (required)
     * @param client (required)
     * @param encryptedStreams (required)
     * @param decryptedStreams (required)
     */
    public DecryptKeysVmwsRunner(String ownerId, String transactionId, VmwsRunnerListener listener, VmwsClient client, VmwsCryptStream[] encryptedStreams, VmwsCryptStream[] decryptedStreams)
    {
        super(ownerId, transactionId, listener, client);

        // Set session crypto material arrays
        _encryptedCryptStreams = encryptedStreams;
        _decryptedCryptStreams = decryptedStreams;
    }


    /**
     * Constructor
     *
     * @param ownerId (required)
     * @param transactionId (required)
     * @param listener (required)
     * @param client (required)
     * @param encryptedDatas (required)
     * @param decryptedDatas (required)
     */
    public DecryptKeysVmwsRunner(String ownerId, String transactionId, VmwsRunnerListener listener, VmwsClient client, VmwsCryptData[] encryptedDatas, VmwsCryptData[] decryptedDatas)
    {
        super(ownerId, transactionId, listener, client);

        // Set session crypto material arrays
        _encryptedCryptDatas = encryptedDatas;
        _decryptedCryptDatas = decryptedDatas;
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

        int result = -1;
        // The datas pair is tested first. Only the streams call below runs under the client's
        // provider lock.
        if ((_encryptedCryptDatas != null) && (_decryptedCryptDatas != null))
        {
            result = _vmwsClient.decryptKeys(_encryptedCryptDatas, _decryptedCryptDatas);
        }
        else if ((_encryptedCryptStreams != null) && (_decryptedCryptStreams != null))
        {
            // This is the same lock ProbeVmwsRunner holds around probe(), so on one client stream
            // decryption and probe never overlap.
            synchronized(_vmwsClient.getProviderSync())
            {
                result = _vmwsClient.decryptKeys(_encryptedCryptStreams, _decryptedCryptStreams);
            }
        }
        else
        {
            // Reached when either array of both pairs is null. VmwsRunner.run catches this and
            // reports it to the listener as not executed.
            throw new IllegalStateException("Missing required input and output arrays");
        }

        // Set the result code
        _vmwsCode = result;

        // The code is stored before this check, so getResultCode returns the specific failure code
        // as well as the success code.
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
        return VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS;
    }


    public VmwsCryptStream[] getDecryptedStreams()
    {
        // Null and empty arrays both give null, so callers need only one test.
        if ((_decryptedCryptStreams == null) || (_decryptedCryptStreams.length == 0))
        {
            return null;
        }
        else
        {
            return _decryptedCryptStreams;
        }
    }


    public VmwsCryptData[] getDecryptedDatas()
    {
        // Null and empty arrays both give null, so callers need only one test.
        if ((_decryptedCryptDatas == null) || (_decryptedCryptDatas.length == 0))
        {
            return null;
        }
        else
        {
            return _decryptedCryptDatas;
        }
    }

}
