/*
 * LdapException subtype whose constructors set the inherited coreExceptionErrorCode:
 * LdapAuthenticationFailed by default, or whatever code the caller passes.
 */
package com.cisco.uc.core.provider.common.ldap;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class LdapAuthenticationException extends LdapException
{
    private static final long serialVersionUID = 6552425343173427083L;

    public LdapAuthenticationException(String message)
    {
        super(message);
        coreExceptionErrorCode = CoreExceptionErrorCode.LdapAuthenticationFailed;
    }

    public LdapAuthenticationException(CoreExceptionErrorCode errorCode, String message)
    {
        super(message);
        // Assigned after super(message), so this value replaces whatever the parent constructor
        // left.
        coreExceptionErrorCode = errorCode;
    }
}
