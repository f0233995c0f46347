/*
 * LdapException subtype that defaults coreExceptionErrorCode to ServiceConfigInvalid, or uses the
 * caller's code when built with the second constructor.
 */
package com.cisco.uc.core.provider.common.ldap;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class LdapAuthenticationNotSupportedException extends LdapException
{
    private static final long serialVersionUID = 1734270642534383552L;

    public LdapAuthenticationNotSupportedException(String message)
    {
        super(message);
        // Set after super(message), so it overrides any code the parent constructor assigned.
        coreExceptionErrorCode = CoreExceptionErrorCode.ServiceConfigInvalid;
    }

    public LdapAuthenticationNotSupportedException(CoreExceptionErrorCode errorCode, String message)
    {
        super(message);
        coreExceptionErrorCode = errorCode;
    }
}
