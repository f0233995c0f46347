package com.cisco.uc.core.common.system;

/**
 * Types of System OS Event Notifications.
 */
public enum SystemOSEventTypesCore {
	UNKNOWN,

	SUSPEND,

	RESUME,

	IPADDRCHG;  //IP-Address changed

	public String value() {
		return name();
	}

	/**
	 * Needs the exact, case-sensitive name; unknown text throws IllegalArgumentException and null
	 * throws NullPointerException. Round-trips with value().
	 */
	public static SystemOSEventTypesCore fromValue(String v) {
		return valueOf(v);
	}
}
