package com.cisco.uc.core.provider.common.system.interfaces;

import com.cisco.uc.core.common.system.SystemOSEventTypesCore;

/**
 * Interface for subscribers which want to receive
 * os-core events in Mac OS
 * 
 */
public interface SystemServiceOSEventListener
{
	/**
	 * Called when an OS core event occurs.
	 * @param osEvent
	 * Mac OS core event
	 */
	public void onSystemOSEvent(SystemOSEventTypesCore osEvent);

}
