/*
 * Restarts the native SIP call-control stack through NativeCC.restartCC(true) when the state
 * machine dispatches this handler; the context is unused, and any Throwable is logged and
 * swallowed, so no failure event reaches the state machine.
 */
package com.cisco.uc.core.provider.softphone.connection;

import cip.sipcc.NativeCC;

import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.log4j.Logger;

/**
 * <code>EventHandler</code> implementation responsible for intiating SIPCC
 * Iface restart.
 */
class InterfaceReadyHandler implements SmEventHandler {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		try {
			logger.info("Restarting the SIP stack:");
			NativeCC.restartCC(true);
		} catch (Throwable t) {
			logger.error("Unknown error encountered while restarting the SIP stack.", t);
		}
	}

}
