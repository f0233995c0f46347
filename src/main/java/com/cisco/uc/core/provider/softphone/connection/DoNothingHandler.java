package com.cisco.uc.core.provider.softphone.connection;

import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.log4j.Logger;

/**
 * <code>EventHandler</code> implementation that performs no action.  Used where
 * only state changes are needed.
 */
public class DoNothingHandler implements SmEventHandler {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	/**
	 * Event and context are left untouched and only a debug line is logged, so the transition
	 * itself is the whole effect.
	 */
	public void handleEvent(SmEvent event, SmContext context) throws SmException {

		logger.debug("DoNothingHandler: No operations needed.");
	}

}
