package com.cisco.uc.core.broker.system;

/**
 * Listen for any changes to the User's Credentials.
 * 
 *
 */
public interface SystemServiceCredentialsListener {
    /**
     * Called after credentials are saved to the cache. Anything thrown here is logged and
     * swallowed, and the other listeners still run.
     */
    void userCredentialsSet();
}
