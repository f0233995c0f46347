/*
 * Handles the softphone-stopped state-machine event. It marks the softphone service IDLE, and if a
 * start was queued in the meantime it posts the START_PROVIDER event. Both casts require a
 * ProviderController context whose application context is a SoftphoneSubService; any other object
 * causes a ClassCastException.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.provider.manager.ProviderController;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

public class SoftPhoneStoppedHandler implements SmEventHandler {

    public void handleEvent(SmEvent event, SmContext context) throws SmException {
        ProviderController manager = (ProviderController) context;
        SoftphoneSubService service = (SoftphoneSubService) manager.getApplicationContext();
        service.setServiceState(ServiceState.IDLE);
        if (manager.hasQueuedStart()) {
            manager.addEvent(manager.START_PROVIDER);
        }
    }
}
