/*
 * Checked exception for LDAP failures that can carry a CoreExceptionErrorCode in a public field;
 * the message-only constructor leaves that field null.
 */
package com.cisco.uc.core.provider.common.ldap;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class LdapException extends Exception {
	
	private static final long serialVersionUID = 5242534318132708653L;
	public CoreExceptionErrorCode coreExceptionErrorCode;
	
	public LdapException(String message) {
		super(message);
	}
	
	public LdapException(CoreExceptionErrorCode coreExceptionErrorCode, String message) {
		super(message);
		this.coreExceptionErrorCode = coreExceptionErrorCode;
	}
}
