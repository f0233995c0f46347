package com.cisco.uc.core.adapter.service.soap.v2;

import com.cisco.uc.core.common.exceptions.CoreException;

/***
 * Base interface for all core callback notifications
 */
public interface CoreCallback {
	/***
	 * @param fromCore - if false, it means the endpoint is sending the heartbeat to the core
	 * @return boolean - the callback return value denotes if a response to the heartbeat is needed.
	 */
	boolean heartbeat(boolean fromCore);

	void onError(CoreException coreException);
}
