/*
 * Lazily creates one shared CredentialsCacheImpl and returns that same instance on every later
 * call, without calling init on it.
 */
package com.cisco.uc.core.broker.system.credentials;

public class CredentialsCacheManagerFactory
{
    private static CredentialsCacheImpl  credentialsCache;
    
    private CredentialsCacheManagerFactory()
    {
       
    }
    public static CredentialsCache CredentialsCache()
    {
        if(credentialsCache == null)
        {
            credentialsCache = new CredentialsCacheImpl();
        }
        return credentialsCache;
    }
}
