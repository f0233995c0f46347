/*
 * Stands in for the file-backed provider without touching the disk. Lifecycle calls and CRUD
 * requests only log, no data is kept between calls, and no method here notifies listeners.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;

/**
 * Mock of a LocalFileConfigProvider.
 */
public class LocalFileConfigProviderMock extends LocalFileConfigProvider {

    public LocalFileConfigProviderMock(ProviderID id) {
        super(id);
        logger.debug("LocalFileConfigProvider class: "+getClass().getSimpleName());
    }

    //--------------------------------------------------------------------------------------------
    // Provider methods - perform Provider-specific work
    //--------------------------------------------------------------------------------------------
    public void destroy() {
        logger.debug(getProviderID() + ": destroy");
    }

    public void init() {
        logger.debug(getProviderID() + ": init");
    }

    public void systemEventNotification(SystemEvent ev) {
        logger.debug(getProviderID() + ": systemEventNotification, ev=" + ev);
    }

    // Reading and Writing User Data Config File methods
    //--------------------------------------------------------------------------------------------
    @Override
    protected LocalUserConfigDataCore readUserConfigFile(){
        // Each call returns a new empty data object, so nothing read here persists.
        LocalUserConfigDataCore  data = new LocalUserConfigDataCore();

        return data;
    }

    @Override
    protected boolean writeUserConfigFile(LocalUserConfigDataCore data) {
        logger.debug("entering writeUserConfigFile");
        // Reports every write as failed, so any caller that checks this result treats saves as
        // unsuccessful.
        return false;
    }

    @Override
    public void createLocalData(ConfigCRUDDataCore createDataObj)
    {
        logger.debug("entering createLocalData");
    }

    @Override
    public void updateLocalData(ConfigCRUDDataCore createDataObj)
    {
        logger.debug("entering updateLocalData");
    }

    @Override
    public void deleteLocalData(ConfigCRUDDataCore deleteDataObj)
    {
        logger.debug("entering deleteLocalData");
    }

    @Override
    public void fileNameChanged() {
        logger.debug("entering fileNameChanged");
    }

   @Override
   public LocalUserConfigDataCore readAllLocalData()
   {
        logger.debug("entering readAllLocalData");

        // Returns null rather than a data object, so callers must handle null when this mock is in
        // use.
        return null;
    }

    @Override
    public String readLocalData(ConfigCRUDDataCore readDataObj)
    {
        logger.debug("entering readLocalData");

        // Returns null for every key, including keys passed earlier to createLocalData, since that
        // method stores nothing.
        return null;
    }

    public void setAdminConfigData(CDSConfigData adminData) {
    	// Not implemented.
    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {
    	// Not implemented.
    }
}
