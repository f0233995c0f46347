/*
 * Marks the softphone sub-service READY after a successful provider start, reaching the service
 * through the state machine's application context; only the service state changes, and the
 * listeners and running flag stay as the start handler set them.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.provider.manager.ProviderController;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

/**
 * On successful registration to the provider, sets the state to READY
 * 
 */
public class StartSoftPhoneSuccessHandler implements SmEventHandler {

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		final ProviderController stateMachine = (ProviderController) context;
		final SoftphoneSubService service = (SoftphoneSubService) stateMachine.getApplicationContext();
		service.setServiceState(ServiceState.READY);
	}
}
