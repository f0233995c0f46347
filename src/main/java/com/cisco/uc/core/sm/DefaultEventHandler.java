package com.cisco.uc.core.sm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton class used to handle events in which a state machine cannot determine the state it needs to transition
 * to.  This class just traces out a line saying that an unknown event was received but is designed to be used
 * for clients to insert their own logic to handle these events.
 */
public final class DefaultEventHandler implements SmEventHandler {

	/**
	 * Each handler instance has its own logger field, and this class has only the one shared
	 * singleton instance.
	 */
	private Log log = LogFactory.getLog(DefaultEventHandler.class);


	/**
	 * Constructor is private to support the singleton pattern.
	 */
	private DefaultEventHandler() {

	}

	/**
	 * The singleton reference.
	 */
	public static final DefaultEventHandler handler = new DefaultEventHandler();

	/**
	 * Implements the interface for SmEventHandler.  The default implementation only logs the event.
	 * @param event The event to be handled.
	 * @param context The context used for the event to be handled in including the "current state"
	 *                provided by getState().
	 * @throws SmException Thrown when there is an error handling the event.
	 */
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		// The guard keeps the message from being built when debug is off. Logging is the only
		// effect here, so the context's state stays as the caller left it.
		if (log.isDebugEnabled()) {
			log.debug("DefaultEventHandler invoked.  Event: " + event.getDescription());
		}
	}
}
