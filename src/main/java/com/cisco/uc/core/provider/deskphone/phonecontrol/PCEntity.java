/*
 * Holds the state of an observable phone-control entity and lets threads block until that state
 * reaches a value or one of a set of values. Every wait delegates to the shared state object,
 * which subclasses must assign. When an observer is added, the current state is sent to it at once
 * through the subclass's notifier and executor.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.uc.core.provider.deskphone.phone.util.concurrency.ContainsCondition;

import javax.telephony.ResourceUnavailableException;

import org.apache.log4j.Level;

/*
 * An abstract implementation of {@link IPCObservableEntity} that defines some
 * generic properties of an IPCObservableEntity.
 */

public abstract class PCEntity extends PCObservableEntity implements IPCEntity {

	/**
	 * Subclasses must assign this in their constructor; every method here dereferences it.
	 */
	protected PCSyncEntityState state;
	
	@Override
	public int getState() {
		return state.get();
	}
	
	@Override
	public void waitForState(int desired) throws InterruptedException, ResourceUnavailableException {
		state.whenEqual( desired, null );
	}
	
	@Override
	public boolean waitForState(int desired, long timeout) throws InterruptedException, ResourceUnavailableException {
		return state.whenEqual( desired, timeout, null );
	}
	
	@Override
	public void waitForOneOfStates(int [] desired) throws InterruptedException, ResourceUnavailableException {
		// Waits until the state equals any value in the array.
		state.whenCondition( new ContainsCondition(desired), null );
	}
	
	@Override
	public boolean waitForOneOfStates(int [] desired, long timeout) throws InterruptedException, ResourceUnavailableException {
		return state.whenCondition( new ContainsCondition(desired), timeout, null );
	}
	
	@Override
	protected void afterAddObserver(PCObserver observer) throws ResourceUnavailableException {
		//upon registration, notify the event notifier of the current state
		PCEventNotifier notifier = createEventNotifier(observer, getState(), null);
		
		try {
			getNotificationExecutor().execute(notifier);
		} catch (InterruptedException e) {
			// If queuing is interrupted, the observer gets no initial state, and the add still
			// completes.
			LOGGER.log(Level.WARN, "Thread is interrupted.", e);
		}
	}
}
