package com.cisco.uc.core.provider.voicemailwebservice.vmws.types;

/**
 * VmwsCryptData -  Container for Unified Messaging - ( Unity ) Workflow message input data.
 */
public class VmwsCryptData {
    /**
     * Referring name of message file - Resolves input information
     */
    public String refName = null;

    /**
     * Input raw data blob. Contains message binary data blob
     */
    public byte[] blob = null;
    /**
     * Operation result written to this object to identify result of operation - Used for result tracking
     */
    public String resultId = null;
}
