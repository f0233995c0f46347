package com.cisco.uc.core.common.exceptions;

import com.cisco.uc.core.common.ClientID;

/**
 * This Exception is thrown when the client cannot accept callbacks and so cannot subscribe to
 * the service.
 */
public class NonCallbackClientSubscribeCoreException extends CoreException {

    private static final long serialVersionUID = 2041088085233854254L;
    /**
     * Fixed code for all constructors.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CannotSubcribeToService;

    /**
     * Constructor
     */
    public NonCallbackClientSubscribeCoreException() {
        // No ClientID detail is recorded here or with a cause; only the (String, ClientID)
        // constructor adds one.
        super(myCode, "The client is incapable to accepting callbacks so it cannot subscribe to the service");
    }
    /**
     * Constructor.
     * @param msg the custom message to use
     * @param t the original Throwable that triggered this NonCallbackClientSubscribeCoreException
     */
    public NonCallbackClientSubscribeCoreException(String msg, Throwable t) {
        super(myCode, msg, t);
    }
    
    /**
     * ClientID is stored as the text "null" when absent.
     */
    public NonCallbackClientSubscribeCoreException(String msg, ClientID clientID) {
        super(myCode, msg);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }
}
