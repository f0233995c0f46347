package com.cisco.uc.core.sm;

/**
 * This class in an abstract representation of an event.  It is designed to provide enough information so that
 * state machine executions can be logged along with any other information needed by client applications.  The
 * extensible nature means that a client application could choose to store additional information like
 * MOID, UserId, etc.  Invoking <code>SmEvent.toString()</code> is very useful for logging executions of a state machine.
 */
public class SmEvent {

	/**
	 * A catch all indicating that no specific event has been passed in.
	 */
	public static final int UNKNOWN_EVENT = -1;

	/**
	 * This event specifies that any event matches and should be used to "catch all" events that are not
	 * explicitly defined in the state machine.  This event cannot be redefined.
	 */
	public static final SmEvent ANY_EVENT = new SmEvent(0, "ANY_EVENT");

	/**
	 * The constructor for SmEvent is protected to enforce the rule that if you class inherits from SmEvent,
	 * you must provide an alternate constructor that defines a method or parameters to pass into it.
	 * @param eventVal A unique number validated by the state machine associated with this event
	 * @param eventName The name of the event.
	 */
	protected SmEvent(int eventVal, String eventName) throws IllegalArgumentException {
		// Negative ids are rejected, so UNKNOWN_EVENT (-1) can never be the id of a constructed
		// event.
		if (eventVal < 0) {
			throw new IllegalArgumentException("Event value of " + eventVal
					+ " is illegal since values less than zero are not acceptable.");
		}
		// Id 0 and the name "ANY_EVENT" must go together in both directions. Only ANY_EVENT may
		// use 0, and no other id may take that name. A null name throws NullPointerException here.
		if ((eventVal == 0 && !eventName.equals("ANY_EVENT")) ||
				(eventVal != 0 && eventName.equals("ANY_EVENT"))) {
			throw new IllegalArgumentException("ANY_EVENT is an internal event and cannot be redefined.");
		}

		_id = eventVal;
		_description = eventName;
	}

	/**
	 * Parameterless constructor is private to enforce creation only within this class.
	 */
	private SmEvent() {

	}

	/**
	 * Allows clients to access the event id.
	 * @return The event id.
	 */
	public final int getId() {
		return _id;
	}

	/**
	 * Allows clients to access the event description.
	 * @return The event description.
	 */
	public final String getDescription() {
		return _description;
	}

	/**
	 * Allows clients to embed data to this event.
	 * @param data The opaque object to associate with this event.
	 */
	public final void setApplicationData(Object data) {
		_data = data;
	}

	/**
	 * Allows clients to access associated data with this event.
	 * @return The opaque object associated with this event.
	 */
	public final Object getApplicationData() {
		return _data;
	}

	/**
	 * Implements the equals method by comparing the description and the id.
	 */
	public final boolean equals(Object obj) {

		// Both id and description must match. Two events named "UP_EVENT" with ids 1 and 2 are not
		// equal.
		if (obj instanceof SmEvent) {
			SmEvent comparator = (SmEvent)obj;
			return (comparator._description.equals(_description) &&
					comparator._id == _id);
		} else {
			return false;
		}
	}

	/**
	 * Implements the final hash code method.
	 */
	public final int hashCode() {
		// Both fields that equals compares feed the hash, so equal events always hash alike.
		// Overflow of the sum simply wraps.
		return (_id + _description.hashCode());
	}

	/**
	 * Produces a human readable String of this event.
	 * @return The SmEvent description and value.
	 */
	public String toString() {
		return _description + ": " + _id;
	}

	/**
	 * Identification number for the event.
	 */
	private int _id;

	/**
	 * Description for the event for human readability.
	 */
	private String _description;

	/**
	 * Private reference to data that is associated to this event.
	 */
	private Object _data;

}
