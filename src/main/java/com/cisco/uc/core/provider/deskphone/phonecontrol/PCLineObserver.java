package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Observes a PCLine object. 
 */
public interface PCLineObserver extends PCObserver {
	/**
	 * Invoked when a PCLineObserver is observed by an observer and PCLine is in
	 * service
	 * 
	 * @param line
	 *            The line that is in service
	 */
	public void inService(IPCLine line);

	/**
	 * Invoked when a PCLineObserver is observed by an observer and PCLine is out
	 * of service
	 * 
	 * @param line
	 *            The line that is out of service
	 */
	public void outOfService(IPCLine line);

	/**
	 * Invoked if the line observation ended.
	 * 
	 * @param line
	 */
	public void observationEnded(IPCLine line);
}
