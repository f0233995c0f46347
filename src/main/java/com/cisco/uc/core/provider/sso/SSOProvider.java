package com.cisco.uc.core.provider.sso;

import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SSOTokenGenerator;

/**
 * SSOProvider manages SSO Tokens using Kerberos
 *
 */

public abstract class SSOProvider extends Provider implements SSOTokenGenerator {

	/**
	 * Create a new {@link SSOProvider}.
	 *  	 
	 */
	public SSOProvider(ProviderID id) {
		// Only passes the id up; subclasses supply the token generation.
		super(id);
	}

	/**
	 * 
	 * @see com.cisco.uc.core.provider.common.SSOTokenGenerator#getLoggedInUsersToken(String)
	 */
	public abstract String getLoggedInUsersTokenUsingCachedSSOServer();
	/**
	 * 
	 * @see com.cisco.uc.core.provider.common.SSOTokenGenerator#getLoggedInUsersToken(String)
	 */
	public abstract String getLoggedInUsersToken(String SSOFQDN);
}
