package com.cisco.uc.core.provider.system;

import com.cisco.uc.core.provider.common.LoadSystemLib;

import org.apache.log4j.Logger;

public class SystemEventManager {

	private static final Logger LOG = Logger.getLogger("SystemEventManager");
	
	private static SystemEventManager _instance = null;

	/**
	 * Static so the static osEventCallback can reach it; only one listener is held, and setting
	 * another replaces it.
	 */
	private static SystemProviderOSEventListener _listener = null;

	static {
		LOG.debug("SystemEventManager loading system library...");
		LoadSystemLib.loadSystemLibrary();
	}

	protected static SystemEventManager getInstance() {

		if (null == _instance) {

			_instance = new SystemEventManager();

		}

		return _instance;

	} 

	/**
	 * Set an event listener for system events from the OS
	 * @param listener implementation 
	 */
	protected void setListener(SystemProviderOSEventListener listener) {
		LOG.debug("Entering addListener");
		// Replaces any previously set listener
		_listener = listener;
	}

	/**
	 * Clean up listener
	 */
	protected void removeListener() {
		LOG.debug("Entering removeListener");
		// After this, OS events are only logged until a new listener is set.
		_listener = null;
	}

	/**
	 * Register for OS event listeners 
	 * @return registration status
	 */
    public native boolean initializeMonitoring();
	
    public native void stopMonitoring();

    public native void denySuspendRequest(boolean extern);
    
    // Java <-> C callback to call event listener
    public static void osEventCallback(int osEventId) {
    	
    	// Convert the int from C to SystemOSEventMonitoringTypes
    	SystemOSEventMonitoringTypes osEvent = SystemOSEventMonitoringTypes.convertOSEventType(osEventId);
    	
		LOG.info("Received OS Event callback from JNI layer!  Event: "+osEvent);
	
		// Send Event to listener
		if (null != _listener) {
			// With no listener set, including after removeListener, the event is logged and
			// dropped.
			_listener.onSystemOSEvent(osEvent);
		} else {
			LOG.warn("No System Provider OS event listener defined!");
		}
	
	}

	private SystemEventManager() {

	}


}
