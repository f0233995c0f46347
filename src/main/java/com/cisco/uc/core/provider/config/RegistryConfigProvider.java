package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;

import org.apache.log4j.Logger;

/**
 * Base class for fetching information from OS-specific system locations
 * to obtain configuration information.
 *
 * This base class defines the appropriate behaviors and container data structures.
 *
 * Concrete sub-class implementations should be defined to
 * fetch data from the appropriate locations.
 */
public abstract class RegistryConfigProvider extends Provider {
    /**
     * This logger is static and shared, so subclasses log under the name RegistryConfigProvider.
     */
    protected static final Logger logger = Logger.getLogger("RegistryConfigProvider");

    /**
     * These are backslash-separated registry paths. Each separator is written as \\ in Java
     * source.
     */
    public static final String DEFAULT_REGISTRY_TREE_KEY = "Software\\Cisco Systems, Inc.\\Client Services Framework\\AdminData";
    public static final String POLICY_REGISTRY_TREE_KEY = "Software\\Policies\\Cisco Systems, Inc.\\Client Services Framework\\AdminData";
    /**
     * Values placed under CSF_INTERNAL_DATA_PRESENT to say whether any admin value was non-empty.
     */
    public static final String REGISTRY_SET_HAS_DATA = "TRUE";
    public static final String REGISTRY_SET_HAS_EMPTY_DATA = "FALSE";
    public RegistryConfigProvider(ProviderID id) {
        super(id);
    }

    /**
     * Concrete subclass should return true if it has successfully completed all of its initialization
     * @return true if it has successfully completed all of its initialization, false otherwise
     */
    public abstract boolean isInitialized();

    public abstract String getRegistryValue(String subKey) throws CoreException;

    public abstract CDSConfigData getAllRegistryValues() throws CoreException;


    /**
     * Concrete subclass should choose the corresponding registry base AdminConfig tree key,
     * which will be used in the various subkey queries.
     * @param mainKey
     * @throws CoreException
     */
    public abstract void setAdminRegistryKey(String mainKey) throws CoreException;

}
