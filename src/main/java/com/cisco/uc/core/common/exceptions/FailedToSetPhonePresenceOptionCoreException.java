package com.cisco.uc.core.common.exceptions;

/** Thrown by all exceptions when there was an error setting user phone presence option.*/
public class FailedToSetPhonePresenceOptionCoreException extends CoreException {
    /** Serial */
    private static final long serialVersionUID = -98060921600905341L;
    /**
     * Fixed code, unlike the get counterpart, where the caller chooses the code.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToSetPhonePresence;

    /**
     * Constructor
     * @param debugLogMsg - the debug message to log.
     */
    public FailedToSetPhonePresenceOptionCoreException(String debugLogMsg) {
        super(myCode, debugLogMsg);
    }

    /**
     * Constructor
     * @param debugLogMsg - the debug message to log.
     * @param	t - the given throwable.
     */
    public FailedToSetPhonePresenceOptionCoreException(String debugLogMsg, Throwable t) {
        // The cause is attached; no details are added.
        super(myCode, debugLogMsg, t);
    }

}
