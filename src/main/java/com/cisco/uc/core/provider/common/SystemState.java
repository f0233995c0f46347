/*
 * Three system states, uninitialized, active and suspended, with no behaviour beyond the
 * constants.
 */
package com.cisco.uc.core.provider.common;

public enum SystemState {
	/**
	 * This is the enum to indicate the uninitialized state
	 */
	UNINITIALIZED,
	/**
	 * This is the active state
	 */
	ACTIVE,

	/**
	 * This is the suspended state
	 */
	SUSPENDED
}
