package com.cisco.uc.core.provider.cup.connection;

/**
 * ConnectionManagerImpl.connect calls this between opening the socket and logging in.
 */
public interface NonAuthenticatedConnectionListener {
    /**
     * Invoked when an non-authenticated connection is available and ready for use.
     * This means {@link ConnectionManager#getConnection()} will be able to return a connection,
     * but it has not yet been authenticated.
     */
    void onNonAuthenticatedConnectionAvailable();
}
