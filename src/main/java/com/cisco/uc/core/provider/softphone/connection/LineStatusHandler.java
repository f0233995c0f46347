/*
 * State-machine handler that pushes line status to listeners by delegating to notifyAllLineStatus
 * on the SoftPhoneConnectionContext.
 */
package com.cisco.uc.core.provider.softphone.connection;

import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.log4j.Logger;

public class LineStatusHandler implements SmEventHandler {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		logger.debug("LineStatusHandler: Sending listener notifications.");
		
		// There is no try block here, so a failed cast or a notification error propagates out of
		// handleEvent.
		SoftPhoneConnectionContext softPhoneConnectionContext = (SoftPhoneConnectionContext) context;
        softPhoneConnectionContext.notifyAllLineStatus();
	}

}
