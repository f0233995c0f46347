/*
 * Logs that the elevator stays put. TwoFloorElevator uses this handler for down on the ground
 * floor and up on the first floor.
 */
package com.cisco.uc.core.sm.example;

import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Concrete implementation of the SmEventHandler.
 *
 */
public class DontMoveHandler implements SmEventHandler {

	private Log log = LogFactory.getLog(DontMoveHandler.class);

	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		// The state machine sets the state before calling here, so SAME_STATE tuples report the
		// unchanged start state.
		log.info("The elevator doesn't move when in state " + context.getState().getDescription() +
				" and passed event = " + event.getDescription());
	}
}
