/*
 * Handles a failed start by reporting line status, notifying listeners of the start failure and
 * then marking the context as start-failed.
 */
package com.cisco.uc.core.provider.softphone.connection;

import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.log4j.Logger;

/**
 * <tt>EventHandler</tt> implementation that handles start failure.
 */
public class StartFailedHandler implements SmEventHandler {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		logger.debug("ListenFailedHandler: Sending listener notifications.");

		SoftPhoneConnectionContext softPhoneConnectionContext = (SoftPhoneConnectionContext) context;

		softPhoneConnectionContext.notifyAllLineStatus();
		softPhoneConnectionContext.onStartFailure();
		// The flag is set last; UnloadHandler reads it through getStartFailed to skip the
		// onDisconnected notification after a failed start.
		softPhoneConnectionContext.setStartFailed(true);
	}
 
}
