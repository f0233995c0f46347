/*
 * Handles the ground-floor up event of TwoFloorElevator. The state machine has already set the
 * first floor, so this only toggles the lights and logs.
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
 */
public class GoUpHandler implements SmEventHandler {

	private final Log log = LogFactory.getLog(GoUpHandler.class);

	public void handleEvent(SmEvent event, SmContext context) throws SmException {

		log.info("Going up.");
		TwoFloorElevator elevator = (TwoFloorElevator)context;
		elevator.switchLights();

		if (log.isDebugEnabled()) {
			// The description shows the first floor because the state machine set it before
			// calling here.
			log.debug(elevator.toString());
		}
	}
}
