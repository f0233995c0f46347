/*
 * Holds one of two credential kinds, a username and password or a token generator, and the
 * constructor used fixes the auth type. Callers check getAuthType before reading the matching
 * getters, because the other kind's fields stay null.
 */
package com.cisco.uc.core.provider.common;

import com.cisco.uc.core.common.exceptions.sso.FailedToGetTokenCoreException;

public class CUCMCredentials {
  private String username, password;
  private SSOTokenGenerator ssoTokenGenerator;
  private AuthType authType;
  
  public static enum AuthType {USERNAME_PASSWORD, SSO_TOKEN}

  public CUCMCredentials(String username, String password) {
    this.username = username;
    this.password = password;
    this.authType = AuthType.USERNAME_PASSWORD;
  }
  
  public CUCMCredentials(SSOTokenGenerator ssoTokenGenerator) {
    this.ssoTokenGenerator = ssoTokenGenerator;
    this.authType = AuthType.SSO_TOKEN;
  }

  public AuthType getAuthType() {
    return authType;
  }

  public String getPassword() {
    return password;
  }
  
  /**
   * Returns null for username and password credentials, because no generator is set.
   */
  public String getSSOToken() {
    return ssoTokenGenerator != null ? ssoTokenGenerator.getLoggedInUsersTokenUsingCachedSSOServer() : null;
  }
  
  public String getSSOToken(String ssoServer) throws FailedToGetTokenCoreException {
    return ssoTokenGenerator != null ? ssoTokenGenerator.getLoggedInUsersToken(ssoServer) : null;
  }

  public String getUsername() {
    return username;
  }
  
  /**
   * Never prints the password itself: user "bob" with password "x" gives "bob/password", and with
   * "" gives "bob/empty".
   */
  public String toString() {
    String credentials = "unknown";
    if (authType == AuthType.USERNAME_PASSWORD) {
      credentials = username + "/" + (password != null && password.length() > 0 ? "password" : "empty");
    } else if (authType == AuthType.SSO_TOKEN) {
      credentials = ssoTokenGenerator != null ? "ssoToken" : "empty";
    }
    return credentials;
  }
}
