/*
 * Asks the SIPCC adaptor to shut down registration when the state machine dispatches this handler,
 * giving the unspecified reason code; failures are only logged and, unlike the start path, queue
 * no follow-up event.
 */
package com.cisco.uc.core.provider.softphone.connection;

import com.cisco.uc.core.provider.softphone.sipcc.SipCallControlAdaptor;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.log4j.Logger;

/**
 * <code>EventHandler</code> implementation responsible for initiating SIPCC
 * unregistration.
 */
class DisconnectHandler implements SmEventHandler {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		try {
			logger.info("Clearing registration:");
			// The reason text UNKNOWN pairs with UNREG_REASON_UNSPECIFIED, and the context
			// argument is not used.
			SipCallControlAdaptor.initiateShutdown(ConnectionConstants.UNREG_REASON_UNSPECIFIED, "UNKNOWN");
		} catch (Throwable t) {
			logger.error("Unknown error encountered while unregistering.", t);
		}
	}

}
