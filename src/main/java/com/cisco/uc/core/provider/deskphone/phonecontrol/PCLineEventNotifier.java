package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Runnable that notifies PCLineObserver instances
 */
public class PCLineEventNotifier extends PCEventNotifier implements PCEventConstants {

	/**
	 * Creates an event notifier
	 * @param object
	 * @param observer
	 * @param eventID
	 * @param appData
	 */
	public PCLineEventNotifier(PCEntity object, PCLineObserver observer, int eventID, Object appData) {
		super(object, observer, eventID, appData);
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// The casts assume the notifier was built with a line object and a PCLineObserver.
		PCLineObserver obs = (PCLineObserver) observer;
		IPCLine obj = (IPCLine) object;
		
		// The event ID is either LINE_OBSERVATION_ENDED (10301) or a state value. UNKNOWN and
		// other IDs notify nobody.
		switch (eventID) {
		case LINE_OBSERVATION_ENDED:
			obs.observationEnded(obj);
			break;
		case PCInOutServiceStateConstants.IN_SERVICE:
			obs.inService(obj);
			break;
		case PCInOutServiceStateConstants.OUT_OF_SERVICE:
			obs.outOfService(obj);
			break;
		}
	}
}
