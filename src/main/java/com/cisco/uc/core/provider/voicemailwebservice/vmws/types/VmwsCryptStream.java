package com.cisco.uc.core.provider.voicemailwebservice.vmws.types;

import java.io.InputStream;

/**
 * VmwsCryptStream -  Container for Unified Messaging - ( Unity ) Workflow input data.
 */
public class VmwsCryptStream {
    /**
     * Referring name of message file - Resolves input information
     */
    public String refName = null;

    /**
     * Input raw stream. Contains message data as input stream
     */
    public InputStream iStream = null;
    /**
     * Operation result written to this object to identify result of operation - Used for result tracking
     */
    public String resultId = null;
}
