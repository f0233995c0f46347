/*
 * Raised when a communication history event ID is rejected, reported under the fixed
 * HistoryEventInvalidID code. The four constructors mirror the other history exceptions.
 */
package com.cisco.uc.core.common.exceptions.commhistory;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CommunicationHistoryInvalidEventIDCoreException extends CoreException
{
    private static final long            serialVersionUID = 3334343434343L;

    private final static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.HistoryEventInvalidID;

    public CommunicationHistoryInvalidEventIDCoreException()
    {
        super(myCode, "Invalid History event ID");
    }

    public CommunicationHistoryInvalidEventIDCoreException(String msg)
    {
        super(myCode, msg);
    }

    /**
     * Keeps the default invalid-ID text and attaches the cause, for callers that caught a
     * lower-level error while resolving the ID.
     */
    public CommunicationHistoryInvalidEventIDCoreException(Throwable t)
    {
        super(myCode, "Invalid History event ID", t);
    }

    public CommunicationHistoryInvalidEventIDCoreException(String msg, Throwable t)
    {
        super(myCode, msg, t);
    }

}
