package com.cisco.uc.core.sm;

/**
 * EventHandler is the responsible party for concrete implementation breaks for incoming events.
 */
public interface SmEventHandler {

	/**
	 * Handles the event within the given context.
	 */
	public void handleEvent(SmEvent event, SmContext context) throws SmException;

}
