package com.cisco.uc.core.sm;

/**
 * The SmState defines a single state within a state machine.
 */
public final class SmState {

	/**
	 * Constant value for a non-valid state.
	 */
	public static final int INVALID_STATE = -1;

	/**
	 * The ANY_STATE allows "catch all" start states for the state machine.
	 */
	public static final SmState ANY_STATE = new SmState(0, "ANY_STATE");

	/**
	 * The SAME_STATE when used as an end state will make sure the "current" state and the end state are the same.
	 */
	public static final SmState SAME_STATE = new SmState(-2, "SAME_STATE");

	/**
	 * Creates a state with the given value and name.
	 * @param stateVal A unique number validated by the state machine associated with this state
	 * @param stateName The name of the state.
	 */
	protected SmState(int stateVal, String stateName) throws IllegalArgumentException {

		// A negative value is allowed only as (-2, "SAME_STATE"). For example, (-1, "X") and (-1,
		// "SAME_STATE") both throw, so INVALID_STATE (-1) never becomes the value of a constructed
		// state.
		if ((stateVal < 0) &&
				((stateName.equals("SAME_STATE") && stateVal != -2) ||
						 !stateName.equals("SAME_STATE"))) {
			throw new IllegalArgumentException("Passed in value = " + stateVal + " which is invalid since it is less than zero.");
		}

		// As with events, 0 is reserved for ANY_STATE in both directions: no other state may use
		// 0, and ANY_STATE may use nothing else.
		if ((stateVal == 0 && !stateName.equals("ANY_STATE")) ||
				(stateVal != 0 && stateName.equals("ANY_STATE"))) {
			throw new IllegalArgumentException("Value of 0 belongs to ANY_STATE");
		}

		_value = stateVal;
		_description = stateName;
	}

	private SmState() { }

	/**
	 * Accesses the unique key.
	 */
	public final int getValue() {
		return _value;
	}

	/**
	 * Returns the description.
	 */
	public final String getDescription() {
		return _description;
	}

	/**
	 * Overridden equals method.
	 */
	public final boolean equals(Object obj) {

		if (obj instanceof SmState) {
			SmState comparator = (SmState)obj;
			// States are equal only when both value and name match, as with SmEvent.
			return (comparator._description.equals(_description) &&
					comparator._value == _value);
		} else {
			return false;
		}

	}

	public final int hashCode() {
		return (_value + _description.hashCode());
	}

	/**
	 * Converts the state to a string.
	 * @return A descriptive string for this state.
	 */
	public String toString() {
		return _description + ": " + _value;
	}

	/**
	 * Unique id for this state.
	 */
	private int _value = INVALID_STATE;

	/**
	 * Description for this state.
	 */
	private String _description;
}
