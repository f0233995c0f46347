package com.cisco.uc.core.common.presence;

/**
 * Represents a user's IM State
 * 
 */
public enum IMStateCore {
	
	/**
	 * User has IM capability and is online to send and receive messages.
	 */
	ONLINE,

	/**
	 * User has IM capability and user is logged out of the IM Service.
	 */
	OFFLINE,

	/**
	 * User doesn't have IM capabilities
	 */
	NONE,

	/**
	 * User has a capability but state unknown or State is not provisioned.
	 */
	UNKNOWN
}
