package com.cisco.uc.core.common.config;

import java.util.Properties;

/**
 * Holds admin config data with no locking or copying.
 */
public class NetworkAdminConfigDataCore {
	
	private Properties configData = new Properties();
	
	
	/**
	 * Returns the Properties object holding the config data.
	 *
	 * @return the config data
	 */
	public Properties getConfigData() {
		// Returns the live object, so changes by the caller show up here.
		return configData;
	}

	public void setConfigData(Properties configData) {
		// Stores the caller's reference as given, with no copy.
		this.configData = configData;
	}

}
