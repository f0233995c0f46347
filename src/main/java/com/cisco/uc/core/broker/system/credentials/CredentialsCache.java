/*
 * Contract for looking up and storing a user's cached credentials by profile name.
 */
package com.cisco.uc.core.broker.system.credentials;

import com.cisco.uc.core.common.system.UserCredentialDetails;

import java.io.IOException;

public interface CredentialsCache
{
    public UserCredentialDetails getCredentials(String profileName);
    
    public void setCredentials(UserCredentialDetails data) throws IOException;
}
