package com.cisco.uc.core.common.exceptions;

/**
 * This is a general exception for internal errors in a service.
 * Subclasses of this exception are possible for specialized cases.
 */
public class ServiceInternalErrorCoreException extends CoreException {

    private static final long serialVersionUID = 1595272986695251485L;
    /**
     * None of the constructors adds details; only the message and cause vary.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ServiceInternalError;

    /**
     * Constructor.
     */
    public ServiceInternalErrorCoreException() {
        super(myCode, "Internal service error");
    }

    /**
     * Constructor.
     * @param msg the custom message to use in the event of an error.
     */
    public ServiceInternalErrorCoreException(String msg) {
        super(myCode, msg);
    }

    /**
     * Constructor.
     * @param t the original exception that triggered this ServiceInternalErrorCoreException
     */
    public ServiceInternalErrorCoreException(Throwable t) {
        // The default message is kept when only a cause is given.
        super(myCode, "Internal service error", t);
    }

    /**
     * Constructor.
     * @param msg the custom message to use in the event of an error.
     * @param t the original exception that triggered this ServiceInternalErrorCoreException
     */
    public ServiceInternalErrorCoreException(String msg, Throwable t) {
        super(myCode, msg, t);
    }
}
