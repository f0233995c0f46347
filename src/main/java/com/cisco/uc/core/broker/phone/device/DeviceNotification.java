package com.cisco.uc.core.broker.phone.device;

import com.cisco.uc.core.common.phone.LineIdCore;

import java.util.concurrent.TimeUnit;

/**
 * An interface for callbacks used during device and phone mode changes
 * 
 */
public interface DeviceNotification {
	/**
	 * Set active call flag for phone mode change.
	 * 
	 * @param activeCall
	 */
	public void setActiveCalls(boolean activeCall);

	/**
	 * Set whether the old phone mode is being shut down.
	 * 
	 * @param flag
	 */
	public void setShuttingDownOldMode(boolean flag);
	
	/**
	 * Acquire the lock for phone mode change
	 * 
	 * @param waitTime
	 * @param timeUnit
	 * @return true if the lock is successfully acquired
	 */
	public boolean acquireDeviceChangeLock(long waitTime, TimeUnit timeUnit);
	
	/**
	 * Release the lock for phone mode change.
	 */
	public void releaseDeviceChangeLock();
	
	/**
	 * Save the selected line for the given device
	 * 
	 * @param deviceName
	 * @param selectedLineId
	 */
	public void saveSelectedLine(String deviceName, LineIdCore selectedLineId);
	
	/**
	 * Initiate SRST failback
	 */
	public void srstFailback();	
}
