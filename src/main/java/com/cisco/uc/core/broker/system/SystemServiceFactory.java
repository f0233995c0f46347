package com.cisco.uc.core.broker.system;

/**
 * Factory class to create SystemServiceCore implementation object.
 */
public class SystemServiceFactory {
	private static SystemServiceCoreImpl systemService;

	/**
	 * Creates and Returns SystemServiceCore.
	 * @return Instance of SystemServiceCore.
	 */
	public static SystemServiceCore SystemServiceCore() {
		// Created on the first call; every later call returns the same instance.
		if (systemService == null) {
			systemService = new SystemServiceCoreImpl();
		}
		
		return systemService;
	}

	// cant instantiate
	private SystemServiceFactory() {}
}
