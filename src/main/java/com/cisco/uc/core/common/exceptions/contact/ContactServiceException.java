/*
 * Wraps a contact-service failure as a CoreException with a caller-chosen code and message, plus
 * two text details.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Carries the code of the failure that caused it; the exception message and the reason text
 * are also recorded as details.
 */
public class ContactServiceException extends CoreException
{
    private static final long serialVersionUID = 2271958360716655312L;

    public ContactServiceException(CoreExceptionErrorCode code, String msg, String exceptionMessage, String reasonText)
    {
        super(code, msg);
        // Both details are added unconditionally, ExceptionMessage first and ReasonText second,
        // whatever their values.
        addDetail(CoreExceptionDetailKey.ExceptionMessage, exceptionMessage);
        addDetail(CoreExceptionDetailKey.ReasonText, reasonText);
    }
}
