/*
 * Signals that communication history events were needed before they had been loaded, using the
 * fixed HistoryEventsNotLoaded error code. Callers may give their own message, a cause, or both.
 */
package com.cisco.uc.core.common.exceptions.commhistory;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CommunicationHistoryEventsNotLoadedException extends CoreException
{
    private static final long            serialVersionUID = 5546633213316313352L;

    private final static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.HistoryEventsNotLoaded;

    public CommunicationHistoryEventsNotLoadedException()
    {
        super(myCode, "History events not loaded");
    }

    public CommunicationHistoryEventsNotLoadedException(String msg)
    {
        super(myCode, msg);
    }

    /**
     * Wraps a cause while keeping the standard "not loaded" text, so the message stays the same
     * whatever exception triggered it.
     */
    public CommunicationHistoryEventsNotLoadedException(Throwable t)
    {
        super(myCode, "History events not loaded", t);
    }

    public CommunicationHistoryEventsNotLoadedException(String msg, Throwable t)
    {
        super(myCode, msg, t);
    }

}
