package com.cisco.uc.core.common.exceptions;

import com.cisco.uc.core.common.ClientID;

/**
 * This Exception is thrown by all operations that needs to access a callback when no callback
 * client exists.
 */
public class NoCallbackClientExistsCoreException extends CoreException {

    private static final long serialVersionUID = 2041088085233854254L;
    /**
     * Fixed code for all constructors.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.NoCallbackClientExists;

    /**
     * Constructor
     */
    public NoCallbackClientExistsCoreException() {
        // Only the (String, ClientID) constructor records a ClientID detail; this one and the
        // (String, Throwable) one add none.
        super(myCode, "The client is incapable to accepting callbacks so it cannot subscribe to the service");
    }
    /**
     * Constructor.
     * @param msg the custom message to use
     * @param t the original Throwable that triggered this NoCallbackClientExistsCoreException
     */
    public NoCallbackClientExistsCoreException(String msg, Throwable t) {
        super(myCode, msg, t);
    }
    
    /**
     * The ClientID detail is stored as the text "null" when no client is given.
     */
    public NoCallbackClientExistsCoreException(String msg, ClientID clientID) {
        super(myCode, msg);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }
}
