/*
 * Runs once shutdown is complete and asks the SoftPhoneConnectionContext to schedule a SIP stack
 * restart through scheduleStackRestart.
 */
package com.cisco.uc.core.provider.softphone.connection;

import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.log4j.Logger;

/**
 * <code>EventHandler</code> implementation that schedules a stack restart once
 * shutdown is complete.
 */
class ShutdownCompleteHandler implements SmEventHandler {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		SoftPhoneConnectionContext softPhoneConnectionContext = (SoftPhoneConnectionContext) context;

        try {
			logger.info("Scheduling to restart the SIP stack:");
			// A Throwable from scheduling is only logged; no failure event is queued, so the state
			// machine is not told that the restart was not scheduled.
			softPhoneConnectionContext.scheduleStackRestart();
        } catch (Throwable t) {
            logger.error("Unknown error encountered while scheduling to restart the SIP stack.", t);
        }

	}

}
