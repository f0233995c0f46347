package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Runnable that notifies the registered observers
 */
public abstract class PCEventNotifier implements Runnable {
	/**
	 * Subclasses cast observer and object to concrete types in run, so the constructor arguments
	 * must match the subclass.
	 */
	protected PCObserver observer;
	protected int eventID;
	protected IPCObservableEntity object;
	protected Object appData;

	/**
	 * Creates an event notifier
	 * 
	 * @param object
	 * @param observer
	 * @param eventID
	 * @param appData
	 */
	public PCEventNotifier(IPCObservableEntity object, PCObserver observer, int eventID, Object appData) {
		this.object = object;
		this.observer = observer;
		// May hold a PCEventConstants value or a state value such as IN_SERVICE.
		this.eventID = eventID;
		this.appData = appData;
	}
}
