/*
 * Checked exception reporting a failed JTAPI operation, as thrown by IPCLine's call-forward-all
 * setters; each constructor passes its message and cause straight to Exception.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

public class FailedJTAPIOperationException extends Exception
{
    private static final long serialVersionUID = 1853852128194180242L;

    public FailedJTAPIOperationException()
    {
        super();
    }

    public FailedJTAPIOperationException(String message, Throwable exception)
    {
        super(message, exception);
    }

    public FailedJTAPIOperationException(String exception)
    {
        super(exception);
    }

    public FailedJTAPIOperationException(Throwable message)
    {
        super(message);
    }
}
