package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Carries CallStatisticsInvalidState rather than CallStatisticsError, so handlers that switch on
 * the code see a different value from CallStatisticsCoreException.
 */
public class CallStatisticsInvalidCallStateException extends CoreException {

    private static final long serialVersionUID = -5358014486337695813L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CallStatisticsInvalidState;

    /**
     * Constructs a CallStatisticsInvalidCallStateException with the given message
     * @param errorMessage
     */
    public CallStatisticsInvalidCallStateException(String errorMessage) {
        super(myCode, errorMessage);
    }
    
    /**
     * Constructs a CallStatisticsInvalidCallStateException with the given message and cause
     * @param errorMessage
     */
    public CallStatisticsInvalidCallStateException(String errorMessage, Throwable cause) {
        super(myCode, errorMessage, cause);
    }

}
