package com.cisco.uc.core.common.exceptions;

/**
 * Service has not been completly initialized yet.
 */
public class ServiceNotInitializedCoreException extends CoreException {

    private static final long serialVersionUID = 8668851531138135574L;
    /**
     * No details are attached by any constructor.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ServiceNotInitialized;

    /**
     * Constructor.
     */
    public ServiceNotInitializedCoreException() {
        super(myCode, "Service not initialized");
    }

    /**
     * Constructor.
     * @param msg the custom message to use in the event of an error.
     */
    public ServiceNotInitializedCoreException(String msg) {
        super(myCode, msg);
    }

    /**
     * Constructor.
     * @param t the original exception that triggered this ServiceNotInitializedCoreException
     */
    public ServiceNotInitializedCoreException(Throwable t) {
        // The cause is attached while the default message is kept.
        super(myCode, "Service not initialized", t);
    }

    /**
     * Constructor.
     * @param msg the custom message to use in the event of an error.
     * @param t the original exception that triggered this ServiceNotInitializedCoreException
     */
    public ServiceNotInitializedCoreException(String msg, Throwable t) {
        super(myCode, msg, t);
    }
}
