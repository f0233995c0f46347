package com.cisco.uc.core.common.presence;

/**
 * This enum's UNKNOWN is the default DND state in PhoneAvailabilityDataCore.
 */
public enum DNDStateCore {
	
	/**
	 * Phone is in DND state
	 */
	ENABLED,
	
	/**
	 * Phone is not in DND state
	 */
	DISABLED,
	
	/**
	 * DND state is unknown
	 */
	UNKNOWN;

}
