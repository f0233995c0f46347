package com.cisco.uc.core.provider.common;

/**
 * This interface should be implemented by Managers that need to get updated
 * when server information changes (failover, etc.)
 */

public interface ProviderHealthListener
{
	/**
	 * Called by any Provider that supports server connectivity when the connectivity or fail over
	 * status of the server changes.  Primarily used by the Provider to notify the managers of changes
	 * in the server infomation or status concerning server attributes such as port number, ip address,
	 * failover status, etc.
	 * @param newServerHealthInfo - the new data concerning the server
	 */
	
	public abstract void onServerInfoChange(ServerHealthInfoCore newServerHealthInfo);	
}
