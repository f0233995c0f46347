package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.LocalFileConfigError;
import com.cisco.uc.core.provider.config.LocalFileConfigProviderListener;

import org.apache.log4j.Logger;

/**
 * This class implements the listener functionality for the LocalFileConfigProvider
 * module, for notifying the ConfigService about new config data found and/or
 * errors encountered during retrieval and parsing of the local file system config
 * data.
 */
public class LocalFileConfigSubService implements LocalFileConfigProviderListener {

    private static final Logger logger = Logger.getLogger("ConfigService");

    // the owner instance (parent ConfigService) we're working on behalf of...
    private ConfigServiceCoreImpl parentService;

    /**
     * Class constructor
     *
     * @param configSvc Parent ConfigService instance
     */
    public LocalFileConfigSubService(ConfigServiceCoreImpl configSvc) {
        parentService = configSvc;
    }

    /**
     *
     * @param dataObj Parsed data object from local file system provider
     */
    public void onLocalFileConfigChange(ConfigCRUDDataCore dataObj) {
        logger.debug("Entering onLocalFileConfigChange");
        // The guard skips building the string when debug is off. A null dataObj throws
        // NullPointerException here only when debug logging is enabled.
        if (logger.isDebugEnabled()) {
            logger.debug("user data is: " + dataObj.toString());
        }

        // notify all listeners of the new user data
        parentService.getConfigListenerMgr().notifyLUDListeners(dataObj);

        logger.debug("Exiting onLocalFileConfigChange");
    }

    /**
     *
     * @param configFileError Error reported from local file system provider
     */
    public void onLocalFileConfigError(LocalFileConfigError configFileError) {
        logger.debug("Entering onLocalFileConfigError");

        // remove the LOCAL_STORE capability, as we aren't able to properly access our local file store
        this.parentService.reduceCaps(ConfigServiceCapabilities.LOCAL_STORE);
        // Caps are reduced first, so clients are told a capability set that already lacks
        // LOCAL_STORE. LUD listeners get the error only after that caps change.
        parentService.getConfigListenerMgr().notifyClientOfCapsChange(parentService.getCurrentCaps());

        // notify listeners and pass on the error object
        parentService.getConfigListenerMgr().notifyLUDListenersOfError(configFileError);

        logger.debug("Exiting onLocalFileConfigError");
    }
}
