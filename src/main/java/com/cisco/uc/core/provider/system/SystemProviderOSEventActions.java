package com.cisco.uc.core.provider.system;

import com.cisco.uc.core.provider.common.system.interfaces.SystemServiceOSEventListener;

/**
 * This interface used to manage the OS events.
 * These methods can be used to set, remove service listeners
 * or to deny a suspend event. 
 */
public interface SystemProviderOSEventActions {

	/**
	 * Set the service as the OS event listener
	 * @param listener the service OS svc instance
	 */
	 void setServiceAsOSEventListener(SystemServiceOSEventListener listener);
	
	/**
	 * Remove the OS svc event listener instance
	 */
	 void removeServiceAsOSEventListener();

     /**
      * The implementation of the suspend request.
      * @param deny the deny status
      */
	 void denySuspendRequest(boolean deny);

}
