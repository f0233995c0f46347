/*
 * Shuts down the softphone sub-service when its state machine delivers a stop event: marks it
 * shutting down, removes the core's and the service's listeners from the phone provider, then
 * detaches the softphone provider from the provider manager. The service must still hold a
 * provider, since phoneProvider is used without a null check.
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

import org.apache.log4j.Logger;

/**
 * Unregisters from the provider
 * 
 */
public class StopSoftPhoneHandler implements SmEventHandler {
	private static final Logger logger = Logger.getLogger("PhoneService");

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		// The context must be a ProviderController whose application context is a
		// SoftphoneSubService; otherwise these casts throw ClassCastException.
		final ProviderController stateMachine = (ProviderController) context;
		final SoftphoneSubService service = (SoftphoneSubService) stateMachine.getApplicationContext();
		service.setServiceState(ServiceState.SHUTTING_DOWN);
		// detach listeners
		service.phoneProvider.setCallEventsListener(null);
		service.phoneProvider.clearLineEventsListener(service.getPhoneServiceCore());
		service.phoneProvider.clearDNDEventsListener(service.getPhoneServiceCore());
		service.phoneProvider.removePhoneResetEventsListener((PhoneResetEventsListener) service);
		service.phoneProvider.removePhoneResetEventsListener((PhoneConnectionEventsListener) service);
		// Detaching runs only after every listener removal has returned.
		service.providerManager.detachFromProvider(ProviderType.SoftPhoneProviderType);
		// Clearing the reference makes a later failure handler skip its detach.
		service.phoneProvider = null;
		// Running is cleared only after the provider is detached.
		service.setRunning(false);
	}
}
