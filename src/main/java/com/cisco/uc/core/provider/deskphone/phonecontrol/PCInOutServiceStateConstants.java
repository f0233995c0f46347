package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Defines some state constants that can be shared between PCLine and PCDevice
 */
public interface PCInOutServiceStateConstants {
	static final int IN_SERVICE = 0;
	static final int OUT_OF_SERVICE = 1;
	static final int UNKNOWN = 2;
	static final int NUMBER_OF_STATES = 3;
}
