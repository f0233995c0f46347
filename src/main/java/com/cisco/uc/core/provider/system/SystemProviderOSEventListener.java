package com.cisco.uc.core.provider.system;

/**
 * Listener for operating system events.
 */
public interface SystemProviderOSEventListener {
	
    /**
     * Called synchronously from SystemEventManager.osEventCallback; eventID is never null, and
     * unknown codes arrive as UNKNOWN.
     */
    public void onSystemOSEvent(SystemOSEventMonitoringTypes eventID);
}
