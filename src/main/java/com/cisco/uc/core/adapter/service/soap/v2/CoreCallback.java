package com.cisco.uc.core.adapter.service.soap.v2;

import com.cisco.uc.core.common.exceptions.CoreException;

/***
 * Base interface for all core callback notifications
 */
public interface CoreCallback {
	/***
	 * @param initialHeartbeat - true for the first heartbeat the client proxy sends, which carries no client id
	 * @return boolean - the callback return value denotes if a response to the heartbeat is needed.
	 */
	boolean heartbeat(boolean initialHeartbeat);

	void onError(CoreException coreException);
}
