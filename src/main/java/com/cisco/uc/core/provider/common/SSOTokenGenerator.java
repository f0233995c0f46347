/*
 * Produces the logged-in user's token, either from a named server or from a cached server.
 */
package com.cisco.uc.core.provider.common;

import com.cisco.uc.core.common.exceptions.sso.FailedToGetTokenCoreException;

public interface SSOTokenGenerator {
  String getLoggedInUsersToken(String ssoServer) throws FailedToGetTokenCoreException;
  String getLoggedInUsersTokenUsingCachedSSOServer() throws FailedToGetTokenCoreException;
}
