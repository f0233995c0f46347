package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Class representing the transitional state of a PCEntity. 
 * Handles transitional states that are <b>synchronous</b>. 
 * See {@linkplain PCSyncEntityState} and {@linkplain PCStateWaiter}.
 */
abstract class PCEntityState implements PCEntityStateInterface {
	protected int state;
	
	/**
	 * Initializes the state to be the {@code initialValue} passed in.
	 * 
	 * @param initialValue
	 */
	public PCEntityState(int initialValue) {
		state = initialValue;
	}
	
	/**
	 * By default, it is safe to transition from any state to any other state.
	 * Derived classes should be more restrictive, e.g. 
	 * {@link PCInOutServiceState}
	 */
	@Override
	public boolean canTransitionTo(int newState) {
		return true;
	}
	
	@Override
	public int transitionTo(int newState) {
		// The old state is returned even when it equals newState, so "no change" still counts as a
		// transition.
		if( canTransitionTo(newState) ) {
			int old = state;
			state = newState;
			return old;
		} else {
			return UNCHANGED;
		}
	}
	
	@Override
	public int get() {
		return state;
	}

	@Override
	public int update(int newState) {
		// Starting in 0, update(1) transitions, gets 0 from transitionTo and returns 1. update(-1)
		// returns -1 without transitioning. A refused transition also returns -1.
		if( newState == UNCHANGED || UNCHANGED != transitionTo(newState) ) {
			return newState;
		} else {
			return UNCHANGED;
		}
	}
	
	@Override
	public int update(IPCEntity entity) {
		if( entity != null ) {
			// A null entity gives UNCHANGED.
			return update(entity.getState());
		} else {
			return UNCHANGED;
		}
	}
}
