/*
 * Integer reason codes for an unregister request; DisconnectHandler passes
 * UNREG_REASON_UNSPECIFIED, with the text UNKNOWN, to SipCallControlAdaptor.initiateShutdown.
 */
package com.cisco.uc.core.provider.softphone.connection;

/**
 * Constants used in the Connection Manager
 *
 */
public interface ConnectionConstants {

	// Constants for Unregister_Req reasons
	/* reason codes for unregister_req msg */
	public static final int UNREG_REASON_UNSPECIFIED = 0;
	/**
	 * The values are sparse (10, 12, 13, 14, 17 and so on), so a code must be compared against
	 * these named constants rather than used as an index or range.
	 */
	public static final int UNREG_REASON_TCP_TIMEOUT = 10;
	public static final int UNREG_REASON_CM_RESET_TCP = 12;
	public static final int UNREG_REASON_CM_ABORTED_TCP = 13;	
	public static final int UNREG_REASON_CM_CLOSED_TCP = 14;
	public static final int UNREG_REASON_REG_TIMEOUT = 17;
	public static final int UNREG_REASON_FALLBACK = 18;
	public static final int UNREG_REASON_PHONE_KEYPAD = 20;
	public static final int UNREG_REASON_RESET_RESET = 22;	
	public static final int UNREG_REASON_RESET_RESTART = 23;
	public static final int UNREG_REASON_PHONE_REG_REJ = 24;
	public static final int UNREG_REASON_PHONE_INITIALIZED = 25;

    // SIP-specific reason codes
	public static final int UNREG_REASON_VERSION_STAMP_MISMATCH = 100;
	/**
	 * Any new reason code needs a value not already used above.
	 */
	public static final int UNREG_REASON_CONFIG_RETRY_RESTART = 105;

}
