package com.cisco.uc.core.common.exceptions;

/**
 * This exception is thrown when the service config is not valid.
 */
public class ServiceConfigInvalidCoreException extends CoreException {

    private static final long serialVersionUID = 1249488628974567022L;
    /**
     * No constructor attaches details; the message and optional cause are all this exception
     * carries.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ServiceConfigInvalid;

    /**
     * Constructor.
     */
    public ServiceConfigInvalidCoreException() {
        super(myCode, "Service config is invalid.");
    }

    /**
     * Constructor.
     * @param reason the reason in system language for the server.
     */
    public ServiceConfigInvalidCoreException(String reason) {
        // The given reason replaces the default message text.
        super(myCode, reason);
    }

    /**
     * Constructor.
     * @param t the original exception that triggered this ServiceConfigInvalidCoreException.
     */
    public ServiceConfigInvalidCoreException(Throwable t) {
        // The cause is attached while the default message is kept.
        super(myCode, "Service config is invalid.", t);
    }

}
