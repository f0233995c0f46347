package com.cisco.uc.core.common.exceptions;

import java.util.Map;

/** Thrown by all exceptions when there was an error getting user phone presence option.*/
public class FailedToGetPhonePresenceOptionCoreException extends CoreException {
    /** Serial */
    private static final long serialVersionUID = 2190143804816955826L;

    /**
     * Constructor
     * @param errorCode - the given error code.
     * @param debugLogMsg - the debug message to log.
     */
    public FailedToGetPhonePresenceOptionCoreException(CoreExceptionErrorCode errorCode, String debugLogMsg) {
        // Unlike most classes here, the caller supplies the error code, so this type alone does
        // not say which code was reported.
        super(errorCode, debugLogMsg);
    }

    /**
     * Constructor
     * @param errorCode - the given error code.
     * @param debugLogMsg - the debug message to log.
     * @param details - the exception details.
     * @param t - the given throwable.
     */
    public FailedToGetPhonePresenceOptionCoreException(CoreExceptionErrorCode errorCode, String debugLogMsg, Map<CoreExceptionDetailKey, String> details,
            Throwable t) {
        // The caller's detail map and cause go to the base class unchanged; this class adds no
        // detail of its own.
        super(errorCode, debugLogMsg, details, t);
    }

    /**
     * Constructor
     * @param errorCode - the given error code.
     * @param debugLogMsg - the debug message to log.
     * @param	details - the exception details.
     */
    public FailedToGetPhonePresenceOptionCoreException(CoreExceptionErrorCode errorCode, String debugLogMsg, Map<CoreExceptionDetailKey, String> details) {
        // No cause is attached; the details come only from the given map.
        super(errorCode, debugLogMsg, details);
    }

    /**
     * Constructor
     * @param errorCode - the given error code.
     * @param debugLogMsg - the debug message to log.
     * @param	t - the given throwable.
     */
    public FailedToGetPhonePresenceOptionCoreException(CoreExceptionErrorCode errorCode, String debugLogMsg, Throwable t) {
        // No details are attached here, only the code, message and cause.
        super(errorCode, debugLogMsg, t);
    }

}
