package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Runnable that notifies PCDeviceObserver instances
 */
public class PCDeviceEventNotifier extends PCEventNotifier implements PCEventConstants {

	/**
	 * Creates an event notifier
	 * @param object
	 * @param observer
	 * @param eventID
	 * @param appData
	 */
	public PCDeviceEventNotifier(PCDevice object, PCDeviceObserver observer, int eventID, Object appData) {
		super(object, observer, eventID, appData);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// The casts assume the notifier was built by PCDevice.createEventNotifier.
		PCDeviceObserver obs = (PCDeviceObserver) observer;
		IPCDevice obj = (IPCDevice) object;
		
		// The event ID is either DEVICE_OBSERVATION_ENDED (10201) or a state value such as
		// IN_SERVICE (0). Any other ID, such as UNKNOWN, notifies nobody.
		switch (eventID) {
		case DEVICE_OBSERVATION_ENDED:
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
