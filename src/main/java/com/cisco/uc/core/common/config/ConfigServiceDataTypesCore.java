package com.cisco.uc.core.common.config;

/**
 * Constants combine visibility (Private/Shared), location (Local/Network) and owner
 * (Client/Service/Admin), 2 x 2 x 3 = 12, plus UnknownConfigDataType. Reordering them changes
 * ordinal() and compareTo results.
 */
public enum ConfigServiceDataTypesCore {

    /**
     * Data type is unknown or unspecified.  Do not use.
     */
    UnknownConfigDataType,

    /**
     * Private local data owned by a client.
     */
    PrivateLocalClient,

    /**
     * Private local data owned by a service.
     */
    PrivateLocalService,

    /**
     * Private local data owned by an administrator.
     */
    PrivateLocalAdmin,
    
    /**
     * Private network data owned by a client.
     */
    PrivateNetworkClient,

    /**
     * Private network data owned by a service.
     */
    PrivateNetworkService,

    /**
     * Private network data owned by an administrator.
     */
    PrivateNetworkAdmin,

    /**
     * Shared local data owned by a client.
     */
    SharedLocalClient,

    /**
     * Shared local data owned by a service.
     */
    SharedLocalService,

    /**
     * Shared local data owned by an administrator.
     */
    SharedLocalAdmin,

    /**
     * Shared network data owned by a client.
     */
    SharedNetworkClient,

    /**
     * Shared network data owned by a service.
     */
    SharedNetworkService,

    /**
     * Shared network data owned by an administrator.
     */
    SharedNetworkAdmin,

    ;
}
