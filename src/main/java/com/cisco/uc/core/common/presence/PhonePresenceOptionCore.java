package com.cisco.uc.core.common.presence;

/**
 * Enum defining possible values  of set/edit phone user option.
 * 
 * 
 */
public enum PhonePresenceOptionCore {
	/**
	 * Part of phone presence option tuple
	 */
	ALWAYS,
	/**
	 * Part of phone presence option tuple
	 */
	NEVER,
	/**
	 * Part of phone presence option tuple
	 */
	WHEN_LOGGED_IN;
}
