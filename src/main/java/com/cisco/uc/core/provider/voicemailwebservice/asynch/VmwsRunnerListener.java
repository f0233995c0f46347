package com.cisco.uc.core.provider.voicemailwebservice.asynch;

/**
 * A simple Interface providing a method call for announcing completion of
 * executing an VmwsRunner operation.
 * 
 */
public interface VmwsRunnerListener
{
    /**
     * @param runner - Runner that completed execution
     * @param executed - True if Operation executed, False if thrown exception
     * @param success - Operation result (success = true)
     */
    public void onRunnerCompletedEvent(VmwsRunner runner, boolean executed, boolean success);

}
