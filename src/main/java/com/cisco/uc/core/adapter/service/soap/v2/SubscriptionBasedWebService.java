/*
 * On init, runs the parent init and then registers the subclass's callback with the shared
 * SoapEventAdapter; any failure is logged with the service name, not thrown.
 */
package com.cisco.uc.core.adapter.service.soap.v2;

import com.cisco.uc.core.adapter.event.soap.SoapEventAdapter;

import org.apache.log4j.Logger;

public abstract class SubscriptionBasedWebService extends AbstractCoreWebService {

    private static final Logger logger = Logger.getLogger("ServiceAdapter");

    public abstract BaseCallback getCallback();

    @Override
    public void init() {

        try {
            super.init();

            SoapEventAdapter.getInstance().registerCallback(getCallback());

        } catch (Throwable t) {
            logger.error("Failed to start service " + getServiceName(), t);
        }
    }
}
