/*
 * Starts SIPCC registration when the connection state machine dispatches this handler; the cast
 * assumes the context is a SoftPhoneConnectionContext.
 */
package com.cisco.uc.core.provider.softphone.connection;

import com.cisco.uc.core.provider.softphone.sipcc.SipCallControlAdaptor;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.log4j.Logger;

/**
 * <code>EventHandler</code> implementation responsible for initiating SIPCC registration.
 */
public class ConnectHandler implements SmEventHandler {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		SoftPhoneConnectionContext softPhoneConnectionContext = (SoftPhoneConnectionContext) context;

		try {
			SipCallControlAdaptor.initiateRegister();
		} catch (Throwable t) {
			logger.error("Unknown error encountered while registering.", t);
			// Catching Throwable means even Errors end up queued as the start-fail event instead
			// of escaping handleEvent, so the failure is handled as a state transition.
			softPhoneConnectionContext.addEvent(SoftPhoneConnectionContext.startFailEvent);
		}

	}

}
