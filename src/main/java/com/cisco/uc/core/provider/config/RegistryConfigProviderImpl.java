/*
 * Builds a snapshot of admin configuration by looking up the registry subkey of every
 * AdminDataKeys value through the AdminConfigData singleton. It tags the snapshot with
 * CSF_INTERNAL_DATA_PRESENT and caches it in adminConfigData. setAdminRegistryKey sets the tree on
 * that singleton and clears dataHasBeenFetched, so the next getAllRegistryValues reads every key
 * again. The cache is reused only after a fetch found at least one non-empty value, so an
 * all-empty result is fetched again on each call.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.config.InvalidRegistryKeyCoreException;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Concrete implementation of an RegistryConfigProvider.
 */
public class RegistryConfigProviderImpl extends RegistryConfigProvider {

    /**
     * Toggled only by init and destroy; none of the data methods here check it.
     */
    private boolean _initialized = false;
    /** Stash the admin config data to avoid repeated/unnecessary registry fetches. */
    private CDSConfigData adminConfigData = null;

    /**
     * Indicates whether updated data has been retrieved from the native registry. Does NOT
     * mean that the current adminConfigData element is current.
     */
    private boolean dataHasBeenFetched = false;

    /**
     * Used here only in a debug message; the tree key used for lookups is set on the
     * AdminConfigData singleton.
     */
    private String currentRegistryTreeKey = null;

    public RegistryConfigProviderImpl(ProviderID id) {
        super(id);
        if (logger.isDebugEnabled())
            logger.debug("RegistryConfigProviderImpl class: "+getClass().getSimpleName());
    }

    public void init() {
        if (!_initialized) {
            if (logger.isDebugEnabled())
                logger.debug("RegistryConfigProviderImpl init'ed");
            _initialized = true;
        } else {
            logger.warn("Already initialized!");
        }
    }

    public void destroy() {
        if (_initialized) {
            _initialized = false;
            logger.debug("LocalFileConfigProvider destroy'ed");
        } else {
            logger.warn("Can't destroy - not initialized!");
        }
    }

    @Override
    public boolean isInitialized() {
        return _initialized;
    }

    public void systemEventNotification(SystemEvent ev) {
    }

    /**
     * Fetch registry data and then package it into the {@code CDSConfigData}
     * @throws CoreException
     */
    private CDSConfigData retrieveNativeRegistryValues() throws CoreException {
        if (logger.isDebugEnabled())
            logger.debug("Entering retrieveNativeRegistryValues for Registry Tree "+currentRegistryTreeKey);
        // Each enum key maps to its raw value. Null values are put too, so every AdminDataKeys
        // value appears as a key in the map.
        Map<AdminDataKeys,String> regData = Collections.synchronizedMap( new HashMap<AdminDataKeys,String>());
        boolean hasData = false;
        for (AdminDataKeys adminKey : AdminDataKeys.values()) {
            String registrySubKey = adminKey.getRegistryKey();
            if (logger.isTraceEnabled())
                logger.trace("Config Provider getting registry entry for subkey ["+ registrySubKey+ "]");
            String value = getRegistryValue(registrySubKey);
            // One non-empty value anywhere marks the set as having data: for example, three empty
            // keys and one filled key give TRUE.
            if (value!=null && !value.isEmpty()){
                hasData = true;
            }
            regData.put(adminKey, value);
        }
        // set flag for indicating whether the native registry has any of its data filled in.
        if (hasData){
            // The fetched flag is set only here, so an all-empty result is not reused and the
            // registry is queried again on the next call.
            this.dataHasBeenFetched = true;
            if (logger.isDebugEnabled())
                logger.debug("registry data set HAS data!");
           // Put after the loop, so this marker replaces whatever the loop stored for
           // CSF_INTERNAL_DATA_PRESENT, although that key's own lookup in the loop still counted
           // toward hasData.
           regData.put(AdminDataKeys.CSF_INTERNAL_DATA_PRESENT, REGISTRY_SET_HAS_DATA);
        } else {
            if (logger.isDebugEnabled())
                logger.debug("registry data set has NO data!");
           regData.put(AdminDataKeys.CSF_INTERNAL_DATA_PRESENT, REGISTRY_SET_HAS_EMPTY_DATA);
        }
        CDSConfigData configData = new CDSConfigData(regData);
        return configData;
    }

    /**
     * returns map of ALL available admin data keys
     */
    @Override
    public CDSConfigData getAllRegistryValues() throws CoreException
    {
        if (logger.isDebugEnabled())
            logger.debug("Entering getAllRegistryValues");
        // setAdminRegistryKey clears dataHasBeenFetched, so data is fetched again after the tree
        // key changes.
        if (!dataHasBeenFetched) {
            if (logger.isDebugEnabled())
                logger.debug("config data has not been fetched yet, auto fetching it");
            this.adminConfigData = retrieveNativeRegistryValues();
        } else {
            if (logger.isDebugEnabled())
                logger.debug("config data has already been fetched, using cached data");
        }
        if (null == adminConfigData)
        {
            return null;
        }
        // Make a defensive copy before returning.
        CDSConfigData configData = new CDSConfigData(adminConfigData);
        return configData;
    }

    @Override
    /**
     * Returns string value of admin registry element with key provided.
     */
    public String getRegistryValue(String subKey) throws CoreException {
        if (logger.isTraceEnabled()) logger.trace("Entering getRegistryValue");
        // A null or empty subkey is logged and answered with null instead of an exception, and
        // retrieveNativeRegistryValues treats that null as an empty value.
        if (null == subKey || subKey.compareTo("") == 0) {
            String msg = "Invalid subkey specified for admin registry key!";
            logger.error(msg);
            return null;
        }

        // retrieve the admin data value for this subkey
        AdminConfigData acd = AdminConfigData.getInstance();
        // Uses the same singleton on which setAdminRegistryKey sets the current tree key.
        String regData = acd.getAdminData(subKey);

        if (logger.isTraceEnabled())
            logger.trace("REGISTRY DATA read in for subkey ["+ subKey+"] is ["+regData+"]");

        return regData;
    }

    @Override
    public void setAdminRegistryKey(String mainKey) throws CoreException{
        if (logger.isInfoEnabled())
            logger.info("Setting Config Registry key to : "+mainKey);
        // Unlike getRegistryValue, an invalid main key throws, leaving the current tree key, the
        // flag and the cached snapshot unchanged.
        if (null == mainKey || mainKey.equals("")) {
            String msg = "Invalid MAIN key specified for admin registry key!";
            logger.error(msg);
            throw new InvalidRegistryKeyCoreException(msg);
        }
        currentRegistryTreeKey = mainKey;
        // adminConfigData keeps the old snapshot until the next getAllRegistryValues call replaces
        // it with data from the new tree.
        dataHasBeenFetched = false;
        AdminConfigData acd = AdminConfigData.getInstance();
        acd.setRegistryKey(mainKey);
    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {
    }
    public void setAdminConfigData(CDSConfigData adminData) {
    }
}
