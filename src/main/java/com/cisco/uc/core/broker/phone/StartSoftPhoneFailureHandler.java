/*
 * Undoes a failed softphone start by taking the service from the state machine's application
 * context, marking initialization as failed, and, when a phone provider is attached, detaching the
 * service's listeners and the softphone provider type before dropping the provider reference and
 * clearing the running flag.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.phone.PhoneConnectionEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneResetEventsListener;
import com.cisco.uc.core.provider.manager.ProviderController;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

/**
 * Handles errors by unregistering from the provider and setting the service state
 * 
 */
public class StartSoftPhoneFailureHandler implements SmEventHandler {

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {

		final ProviderController stateMachine = (ProviderController) context;
		final SoftphoneSubService service = (SoftphoneSubService) stateMachine.getApplicationContext();
		service.setServiceState(ServiceState.INITIALIZATION_FAILED);
		// A null provider means nothing was attached, so only the state and the running flag are
		// reset.
		if (service.phoneProvider != null) {
			// detach listeners
			service.phoneProvider.setCallEventsListener(null);
			service.phoneProvider.clearLineEventsListener(service.getPhoneServiceCore());
			service.phoneProvider.clearDNDEventsListener(service.getPhoneServiceCore());
			service.phoneProvider.removePhoneResetEventsListener((PhoneResetEventsListener) service);
			service.phoneProvider.removePhoneResetEventsListener((PhoneConnectionEventsListener) service);
			service.providerManager.detachFromProvider(ProviderType.SoftPhoneProviderType);
			// Clearing the field makes a later call skip the detach block.
			service.phoneProvider = null;
		}
		service.setRunning(false);
	}
}
