/*
 * Provides a named listener manager for directory-lookup dial-rule changes, built on
 * CacheDataListenerManager. It keeps a reference to its owning service and only logs when a
 * listener is removed.
 */
package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.CacheDataListenerManager;
import com.cisco.uc.core.common.GenericListener;

import org.apache.log4j.Logger;

public class DirLookupDialRulesChangeListenerManager extends CacheDataListenerManager {
    private static final Logger logger = Logger.getLogger("ConfigService");
    private static final String FRIENDLY_NAME = "DialRules Listener Manager";

    // private members
    private ConfigServiceCoreImpl ourServiceOwner = null;   

    public DirLookupDialRulesChangeListenerManager(ConfigServiceCoreImpl theService) {
        super(FRIENDLY_NAME);
        ourServiceOwner = theService;
    }

    /**
     * Removal needs no cleanup here; it only logs the listener's details.
     */
    public void onListenerRemoved(GenericListener theListener) {
        logger.debug("onListenerRemoved, listener=" + getListenerDetails(theListener));
    }
}
