package com.cisco.uc.core.provider.manager;

import com.cisco.uc.core.provider.common.ServerHealthInfoCore;

/**
 * Interface for what the System Service implements to be notified of events from a provider
 */
public interface ProviderManagerListener
{
	/**
	 * Receives server health updates that ProviderManager passes on from its providers.
	 */
	public void onServerHealthChange(ServerHealthInfoCore newData);
}
