/*
 * Exception tagged with the CallStatisticsError code, built from a message alone or from a message
 * and the cause. It adds no details of its own.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CallStatisticsCoreException extends CoreException {

    private static final long serialVersionUID = 4527170119384225207L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CallStatisticsError;

    /**
     * Constructs a CallStatisticsCoreException with the given message
     * @param errorMessage
     */
    public CallStatisticsCoreException(String errorMessage) {
        super(myCode, errorMessage);
    }
    
    public CallStatisticsCoreException(String errorMessage, Throwable cause) {
        // Same code as the one-argument constructor; the cause is handed to the superclass so it
        // travels with the exception.
        super(myCode, errorMessage, cause);
    }

}
