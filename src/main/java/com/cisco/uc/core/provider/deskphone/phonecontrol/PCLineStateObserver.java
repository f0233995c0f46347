package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Interface to get notified when the forward settings of a line changes.
 */
public interface PCLineStateObserver {

	/**
	 * Notifies a listener that a forward option of a line has been set.
	 * @param directoryNumber
	 * @param externalTarget
	 * @param forwardType
	 */
	public void cfwEnabled(String directoryNumber, String externalTarget, String forwardType);
			
	/**
	 * Notifies a listener that a forward option of a line has been disabled.
	 * @param directoryNumber
	 * @param forwardType
	 */
	public void cfwDisabled(String directoryNumber, String forwardType);
}
