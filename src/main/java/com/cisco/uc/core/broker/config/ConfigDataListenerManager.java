package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.CacheDataListenerManager;
import com.cisco.uc.core.common.GenericListener;

import org.apache.log4j.Logger;

/**
 * Listener manager for configuration data changes.
 *
 */
public class ConfigDataListenerManager extends CacheDataListenerManager
{
	private static final Logger logger = Logger.getLogger("ConfigService");
	private static final String FRIENDLY_NAME = "Config Data Listener Manager";
	
	/**
	 * Constructor.
	 */
	public ConfigDataListenerManager(ConfigServiceCoreImpl ownerService)
	{
		// The friendly name goes to the base class; the owner service is accepted but not stored.
		super(FRIENDLY_NAME);
	}	
	
	/**
	 * Called when a listener is removed from our list
	 */
	@Override
	public void onListenerRemoved(GenericListener listener)
	{
		// Removal needs no cleanup here; the override only logs the listener's details at debug
		// level.
		logger.debug("onListenerRemoved, listener=" + this.getListenerDetails(listener));
	}
}
