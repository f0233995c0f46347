package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.GenericListenerManager;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;

import org.apache.log4j.Logger;

public class NetworkAdminConfigListenerManager extends GenericListenerManager {
    private static final Logger logger = Logger.getLogger("ConfigService");
    private static final String FRIENDLY_NAME = "NAD Listener Manager";

    // private members
    private ConfigServiceCoreImpl ourServiceOwner = null;
    
    /*
     * forwarding constructor
     */
    public NetworkAdminConfigListenerManager(ConfigServiceCoreImpl theService) {
        super(FRIENDLY_NAME);
        ourServiceOwner = theService;
    }

    /**
     * Implements additional listener setup, specifically to return the current
     * Admin config data to the newly added listener.
     *
     * @param theListener   The newly added listener.
     */
    public void onListenerAdded(GenericListener theListener) {
        logger.debug("onListenerAdded, listener=" + getListenerDetails(theListener));

        // update the listener with current NAD Admin data, if we have it at hand
        try {
            // A failed read is logged and swallowed. The listener stays added but receives no
            // initial data.
            CDSConfigData allAdminData = ourServiceOwner.readAllAdminValues(ClientID.ANY_SERVICE_CLIENTID);
            // Only the newly added listener gets the current Admin data; existing listeners are
            // not notified again.
            this.notifySingleListener(theListener, allAdminData);
        } catch (CoreException ex) {
            logger.error("Could not read Admin config data!", ex);
        }
    }

    /**
     * Implements additional listener teardown, if any
     * @param theListener   the listener object that has been removed
     */
    public void onListenerRemoved(GenericListener theListener) {
        logger.debug("onListenerRemoved, listener=" + getListenerDetails(theListener));
    }
}
