package com.cisco.uc.core.broker.contact;

/**
 * Interface that can be used, for users of the Contact service,
 * to get updates about the availability of the LDAP
 * integration.
 */
public interface LdapInitializationListener {
	/**
	 * Status update listener
	 *
	 * @param isAvailable
	 *            True if is available false if not.
	 */
	public void onLdapAvailabilityStatusUpdate(boolean isAvailable);

}
