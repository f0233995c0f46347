package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Interface to get notified when the DND state of the device changes.
 */
public interface PCDeviceStateObserver
{
	/**
	 * Called directly from PCDevice.terminalChangedEvent on the JTAPI thread, not through the
	 * notification executor.
	 */
	public void dndStatusChanged(boolean dndStatus);
	
}
