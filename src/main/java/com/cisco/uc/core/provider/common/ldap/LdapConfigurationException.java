/*
 * Signals bad LDAP configuration; it carries only a message and leaves the inherited error code
 * null.
 */
package com.cisco.uc.core.provider.common.ldap;

public class LdapConfigurationException extends LdapException {

	private static final long serialVersionUID = 8176853461107771745L;

	public LdapConfigurationException(String message) {
		super(message);
	}

}
