package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.CacheDataListenerManager;
import com.cisco.uc.core.common.GenericListener;

import org.apache.log4j.Logger;

/**
 * Listener manager for application dial rules changes.
 *
 */
public class AppDialRulesChangeListenerManager extends CacheDataListenerManager {

	/**
	 * The logger name "ConfigService" is shared with the other config classes, so this manager's
	 * output lands in the same log category.
	 */
	private static final Logger logger = Logger.getLogger("ConfigService");
	private static final String FRIENDLY_NAME = "AppRules Listener Manager";
	
	// attributes
	private ConfigServiceCoreImpl ourServiceOwner = null;
	
	/**
	 * Constructor.
	 */
	public AppDialRulesChangeListenerManager(ConfigServiceCoreImpl ownerService)
	{
		super(FRIENDLY_NAME);
		this.ourServiceOwner = ownerService;		
	}	
	
	/**
	 * Called when a listener is removed from our list
	 */
	@Override
	public void onListenerRemoved(GenericListener listener)
	{
		// Removal needs no cleanup here; the override only records, at debug level, which listener
		// left.
		logger.debug("onListenerRemoved, listener=" + this.getListenerDetails(listener));
	}	
}
