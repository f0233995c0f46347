/*
 * Holds one ServerHealthInfoCore record for an LDAP server and refreshes it in place from a server
 * URL, an error code and a connection status.
 */
package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;

/**
 * Publicly visible health data
 * Reports name/address/port/protocol, error code and connection status
 *
 */
class LdapServerHealthData {
	
	//Required Data
	private ServerHealthInfoCore serverHealthInformation;

	public LdapServerHealthData(ProviderID providerID)
	{
		serverHealthInformation = new ServerHealthInfoCore(providerID, ServerTypeCore.LDAPServer);
	}
	
	void setServerHealthInformation(ServerConnectionStatusCore serverStatus, CoreExceptionErrorCode errorCode, String ldapServer)
	{
		serverHealthInformation.setValue(ServerInfoKeyCore.serverFriendlyName, LdapUtils.getServiceFriendlyName());
		serverHealthInformation.setValue(ServerInfoKeyCore.serverAddress, LdapUtils.getAddress(ldapServer));
		serverHealthInformation.setValue(ServerInfoKeyCore.serverPort, LdapUtils.getPort(ldapServer));
		serverHealthInformation.setValue(ServerInfoKeyCore.transportProtocol, LdapUtils.getProtocol(ldapServer));

		serverHealthInformation.setErrorCode(errorCode);
		serverHealthInformation.setStatus(serverStatus);
	}

	public ServerHealthInfoCore getServerHealthInformation()
	{
		// Returns the same instance that setServerHealthInformation mutates, so holders of it see
		// later updates.
		return serverHealthInformation;
	}
}
