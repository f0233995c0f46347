package com.cisco.uc.core.sm;

/**
 * A context is an impersonation of the client object whose functionality is controlled by a state machine.  This
 * object is ultimately responsible for maintaining its current state and "snapshot of data" (via its fields) of the
 * objects it represents that is needed for the application.
 * The state machine driver <code>StateMachine.runEvent(SmEvent, SmContext)</code> passes state machine specific
 * events to the instance.
 */
public interface SmContext {


	/**
	 * Submits an event to be handled.
	 * @param event The event to be handled.
	 */
	void addEvent(SmEvent event);

	/**
	 * Allows the user of the context to know what state the context is in.
	 * @return The current state the is alive in the context.
	 */
	SmState getState();

	/**
	 * Used to set the context's running state.  This method should be invoked to reflect changes within the
	 * state machine.
	 */
	void setState(SmState state);

}
