package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when a SSO TGT SessionKey is requested but none is
 * available.
 */
public class SingleSignOnTGTSessionKeyNotAvailable extends CoreException {
    private static final long serialVersionUID = -8146549152311485648L;
    
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.SingleSignOnTGTSessionKeyNotAvailable;
    
    /**
     * The error code is always SingleSignOnTGTSessionKeyNotAvailable. Only the message text comes
     * from the caller.
     */
    public SingleSignOnTGTSessionKeyNotAvailable(String message) {
        super(errorCode, message);
    }
}
