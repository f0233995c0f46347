/*
 * Sends CDS configuration data to registered listeners on behalf of one CDSConfigProvider. It
 * keeps a reference to that provider so that a listener receives the provider's current data as
 * soon as it is added, without waiting for the next change. Data is passed to listeners unchanged,
 * using the base class's default modification step.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.GenericListenerManager;

import org.apache.log4j.Logger;

public class AdminConfigListenerManager extends GenericListenerManager {

    private static final Logger logger = Logger.getLogger("CDSConfigProvider");
    private static String FRIENDY_NAME = "AdminConfigListenerManager";

    private CDSConfigProvider ourProviderOwner = null;

    public AdminConfigListenerManager(CDSConfigProvider provider) {
        super(FRIENDY_NAME);
        ourProviderOwner = provider;
    }

    @Override
    protected Object modifyDataBeforeNotification(Object dataObj) {
        logger.debug("modifyDataBeforeNotification -- taking default action");
        return super.modifyDataBeforeNotification(dataObj);
    }

    public void onListenerAdded(GenericListener listener) {
        // send the current config data to the newly added listener
        logger.debug("onListenerAdded, listener=" + System.identityHashCode(listener));
        // Reads the owner's myData field directly rather than calling getData(), so with
        // CDSConfigProviderImpl the new listener gets the held instance itself, not a copy.
        notifySingleListener(listener, ourProviderOwner.myData);
    }

    public void onListenerRemoved(GenericListener listener) {
        logger.debug("onListenerRemoved, listener=" + System.identityHashCode(listener));
    }

}
