package com.cisco.uc.core.provider.softphone.cm;

/**
 * Reason texts stored on a call with CallInfo.setReason when its state changes.
 */
final class Reason {

	static final String BUSY = "BUSY";
	static final String NOT_FOUND = "NOT_FOUND";
	static final String UNKNOWN = "UNKNOWN";

	private Reason() {
	}
}
