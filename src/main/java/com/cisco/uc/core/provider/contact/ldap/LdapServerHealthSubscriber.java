package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.provider.common.ServerHealthInfoCore;

/**
 * Receives updates of the LDAP server health
 *
 */
interface LdapServerHealthSubscriber {
	
	/**
	 * Call this method to update the server status
	 * @param newHealthData
	 */
	public void onLdapServerHealthUpdated(ServerHealthInfoCore newHealthData);
}
