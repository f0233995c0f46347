/*
 * Holds one PMConfigListenerManager, created in the constructor, and returns that same instance on
 * every getter call.
 */
package com.cisco.uc.core.provider.manager;

import org.apache.log4j.Logger;

public class PMListenerContainer {
	private final static Logger logger = Logger.getLogger("ProviderManager");

	private PMConfigListenerManager _pmConfigListenerMgr;

	public PMListenerContainer() {
		_pmConfigListenerMgr = new PMConfigListenerManager();
	}

	public PMConfigListenerManager getPMConfigListenerMgr() {
		return _pmConfigListenerMgr;
	}
}
