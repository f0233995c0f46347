package com.cisco.uc.core.common.presence;

/**
 * States a phone can have
 * 
 */
public enum PhoneStateCore {
	/**
	 * Phone is on hook
	 */
	ON_HOOK,

	/**
	 * Phone is off hook
	 */
	OFF_HOOK,

	/**
	 * Phone's state is unknown
	 */
	UNKNOWN;
}
