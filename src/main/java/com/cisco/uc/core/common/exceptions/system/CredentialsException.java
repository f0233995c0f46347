/*
 * Carries the DifferentCredentials code and one fixed message in both constructors; the second
 * constructor also keeps the cause.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception generated when a client has credentials that conflict with an
 * already registered client.
 */
public class CredentialsException
    extends CoreException
{
    private static final long serialVersionUID = 1249488628976063022L;
    /**
     * Every instance reports this code, since neither constructor accepts another.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.DifferentCredentials;
    
    public CredentialsException()
    {
        super(myCode, "Credentials different to another registered client.");
    }
    
    public CredentialsException(Throwable t)
    {
        super(myCode, "Credentials different to another registered client.", t);
    }
}
