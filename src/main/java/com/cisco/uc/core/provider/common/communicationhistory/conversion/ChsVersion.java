package com.cisco.uc.core.provider.common.communicationhistory.conversion;

/**
 * Identify different historic version of Call History file data
 */
public enum ChsVersion {
	/**
	 * Readers report only UNKNOWN, VERSION_7 or VERSION_8_0; VERSION_8_1 is the conversion target.
	 */
	UNKNOWN,
	VERSION_7,
	VERSION_8_0,
	VERSION_8_1
}
