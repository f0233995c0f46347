package com.cisco.uc.core.broker.config;

/**
 * Reported in snapshots and caps-change events; LOCAL_STORE is currently the only value.
 */
public enum ConfigServiceCapabilities {
	
	/**
     * Config Service local database access
     */
    LOCAL_STORE;
	
}
