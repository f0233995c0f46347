package com.cisco.uc.core.broker.system;

/**
 * The Interface SystemServiceCallbackNonRegisteredClients.
 */
public interface SystemServiceCallbackNonRegisteredClients {
    /**
     * Called when the core has started, with information about the client.
     * 
     * @param name
     *            the name of the client that is sending information
     * @param softwareVersion
     *            the software version of the client
     * @param buildType
     *            the type of build
     */
    public void onCoreStarted( String name, String softwareVersion, String buildType );
}
