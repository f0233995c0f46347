package com.cisco.uc.core.sm;

/**
 * StateMachineTuple encapsulates the instructions for defining what
 * happens when a State receives an Event.
 */
public class StateMachineTuple {

	/**
	 * The state from which the Event starts running.
	 */
	protected SmState _startState;

	/**
	 * The state where to go after successful running the Event in the start state.
	 */
	private SmState _endState;

	/**
	 * The Event to kick off the start type.
	 */
	private SmEvent _event;

	/**
	 * Reference to the implementation to handle this event given the start and end state.
	 */
	private SmEventHandler _handler;

	/**
	 * Cached string form of this tuple, built lazily by toString().
	 */
	private StringBuffer _buf = null;

	/**
	 * Constructor requires all four defined variables
	 * @param startState The state to start an execution of an event.
	 * @param event The event to kick off and begin the execution for a state.
	 * @param endState The state to go to at the end of an execution.
	 * @param handler The handler implements how to handle this event execution given the start and end state.
	 * @throws IllegalArgumentException when any of the four defined tuple parameters are
	 * null.
	 */
	public StateMachineTuple(SmState startState,
			SmEvent event, SmState endState, SmEventHandler handler) throws IllegalArgumentException {

		if (startState == null ||
				endState == null ||
				event == null ||
				handler == null) {

			throw new IllegalArgumentException("Parameters may not be null.");
		}

		// SAME_STATE only has meaning as a destination and ANY_STATE only as a source. runEvent
		// relies on both rules when it resolves states.
		if (startState.equals(SmState.SAME_STATE)) {
			throw new IllegalArgumentException("Start state cannot be SAME_STATE.");
		}

		if (endState.equals(SmState.ANY_STATE)) {
			throw new IllegalArgumentException("End state cannot be ANY_STATE.");
		}

		// Everything ok, take the parameters for a drive!
		_startState = startState;
		_endState = endState;
		_event = event;
		_handler = handler;
	}

	/**
	 * The start state of the tuple.
	 *
	 * @return The start state of the tuple.
	 */
	public SmState getStartState() {
		return _startState;
	}

	/**
	 * The end state of the tuple.
	 *
	 * @return The end state of the tuple.
	 */
	public SmState getEndState() {
		return _endState;
	}

	/**
	 * The event of the tuple.
	 *
	 * @return The event of the tuple.
	 */
	public SmEvent getEvent() {
		return _event;
	}

	/**
	 * The handler of the tuple.
	 *
	 * @return The handler of the tuple.
	 */
	public SmEventHandler getHandler() {
		return _handler;
	}

	/**
	 * Notice that this tuple does not worry about the end state since it is possible to have the same source end state
	 * with the same actions but different outcomes based on timing.
	 *
	 * @param obj If the passed in object is a StateMachineTuple, compare the _startState and _event.
	 * @return true if the passed in object has the same start state and event as the "this" object.
	 */
	public boolean equals(Object obj) {

		// Just return true if they are referencing the same object.
		if (super.equals(obj)) {
			// Object.equals is reference identity, so this is only a shortcut for the same
			// instance.
			return true;
		}

		if (obj instanceof StateMachineTuple) {
			StateMachineTuple comparator = (StateMachineTuple)obj;
			// End state and handler are ignored, so StateMachine.addTuple treats two tuples with
			// the same start state and event as duplicates.
			if (_startState.equals(comparator.getStartState()) &&
					_event.equals(comparator.getEvent())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}


	/**
	 * Returns the tuple as a configuration string for use in logs.
	 *
	 * @return The tuple in a string.
	 */
	public String toString() {
		// The string is built on the first call and reused afterwards.
		if (null == _buf) {
			_buf = new StringBuffer();
			_buf.append("[");
			_buf.append(_startState.toString());
			_buf.append("] -> ");
			_buf.append(_event.toString());
			_buf.append(" -> [");
			_buf.append(_endState.toString());
			_buf.append("], handler = ");
			_buf.append(_handler.getClass().toString());
		}

		return _buf.toString();
	}

	public int hashCode() {
		int hash = 7;
		hash = 67 * hash + (this._startState != null ? this._startState.hashCode() : 0);
		hash = 67 * hash + (this._event != null ? this._event.hashCode() : 0);
		return hash;
	}
}
