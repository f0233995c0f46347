package com.cisco.uc.core.provider.voicemailwebservice.asynch;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClient;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsCodes;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstantsUtils;

import org.apache.commons.logging.Log;

/***********************************************************************
 *
 * This abstract class provides implementation of the common properties and
 * function of all extended VmwsRunner objects.
 *
 * VmwsRunner objects are intended to be executed asynchronously. In order to
 * support that operation they implement the Runnable interface and will perform
 * their operations upon the execution of <code>run</code>.
 *
 ***********************************************************************
 */
public abstract class VmwsRunner implements Runnable
{
    static final Log _LOG = LoggingMgr.getLogger(VmwsRunner.class.getName());

    // Basic control parameters
    String _ownerId;

    /**
     * Holds the transaction ID given to the constructor; getTransactionId returns it.
     */
    String _runnerId;

    VmwsRunnerListener _listener;

    // Target for All Runners
    VmwsClient _vmwsClient;

    // Returned Results
    int _vmwsCode;

    /**
     * Set false when run starts and true before the listener is called.
     */
    boolean _completed;


    /**
     * Constructor
     *
     * @param ownerId (required)
     * @param id (required)
     * @param listener (required)
     * @param client (required)
     */
    public VmwsRunner(String ownerId, String id, VmwsRunnerListener listener, VmwsClient client)
    {
        _ownerId = ownerId;
        _runnerId = id;
        _listener = listener;
        _vmwsClient = client;

        // -1 stands for no result until execVmwsCall sets one.
        _vmwsCode = -1;

        // Completed remains false until run has completed
    }

    
    public VmwsClient getClient()
    {
        return _vmwsClient;
    }

    /**
     * @return owner ID
     */
    public String getOwnerId()
    {
        return _ownerId;
    }
    

    /**
     * @return transaction ID
     */
    public String getTransactionId()
    {
        return _runnerId;
    }
    
    
    /**
     * @return operation ID
     */
    public abstract int getOperationId();


    /**
     * @return the result
     */
    public int getResultCode()
    {
        return _vmwsCode;
    }


    /**
     * @throws Exception
     */
    public abstract boolean execVmwsCall() throws Exception;


    /*
     * Implement Runnable - executes the VMWS call, marks the runner as
     * completed and notifies the listener. Runners are not meant to be
     * reused.
     */
    @Override
    public void run()
    {
        boolean success = false;
        boolean opExec = true;
        _completed = false;
        try
        {
            success = execVmwsCall();
        }
        catch (Exception ex)
        {
            // Failure / exception occurred - reported to the listener as not executed
            opExec = false;
        }
        catch (Throwable throwable)
        {
            // should never get here, however if it does we 
            // need to know so we can find and fix that outstanding bug ...
            _LOG.error("execVmwsCall failed due to unexpected exception" + throwable, throwable);
        }

        // Indicate the VmwsRunner is done running
        _completed = true;

        // The listener runs on the thread that called run (the executor thread when queued), after
        // _completed is true. If the listener is null, nothing is notified.
        if (_listener != null)
        {
            _listener.onRunnerCompletedEvent(this, opExec, success);
        }
    }


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        String vmwsRunnerString = null;

        // This needs a non-null client, because _vmwsClient.toString() is called directly.
        vmwsRunnerString = " [ " + "operationId=" + VmwsConstantsUtils.vmwsApiOrOperationToString(getOperationId()) + "[" + getOperationId() + "]" 
            + ", resultCode=" + VmwsCodes.toString(_vmwsCode) + "[" + _vmwsCode + "]"         
            + ", client=" + _vmwsClient.toString() + "]";

        return vmwsRunnerString;
    }

}
