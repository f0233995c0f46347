/*
 * Defines numeric event IDs for phone-control observers, grouped in blocks of one hundred per
 * observer kind: 101xx for provider, 102xx for device, 103xx for line, 104xx for call, 105xx for
 * ad hoc conference, 106xx for DN container, 107xx for provider system configuration, and 108xx
 * for device system events. In each of the first five blocks, 01 is the observation-ended event.
 * Device and line notifiers switch on these IDs in the same statement as the in/out-of-service
 * state values 0 and 1, so no ID may fall in that range.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Defines constants that represent PCEvents
 */
public interface PCEventConstants
{
	//Provider observer
	static final int PROVIDER_OBSERVATION_ENDED                 = 10101;
	
	//Device observer
	static final int DEVICE_OBSERVATION_ENDED                   = 10201;
	
	//Line observer
	static final int LINE_OBSERVATION_ENDED                     = 10301;
	
	//Call observer
	static final int CALL_OBSERVATION_ENDED                     = 10401;
	/**
	 * Call events continue the 104xx block after CALL_OBSERVATION_ENDED; a new call event would
	 * take 10407.
	 */
	static final int CALL_PARTY_ADDED                           = 10402;
	static final int CALL_PARTY_REMOVED	                        = 10403;
	static final int CALL_PARTY_CHANGED                         = 10404;
	static final int CALL_CHANGED                               = 10405;
	static final int CALL_PARKED                                = 10406;
	
	//Ad hoc conference observer
	static final int AD_HOC_CONFERENCE_OBSERVATION_ENDED        = 10501;
	/**
	 * The conference party events 10502 to 10509 go through added, removed, alerting, talking,
	 * held, disconnected, failed and unknown status.
	 */
	static final int AD_HOC_CONFERENCE_PARTY_ADDED              = 10502;
	static final int AD_HOC_CONFERENCE_PARTY_REMOVED            = 10503;
	static final int AD_HOC_CONFERENCE_PARTY_ALERTING           = 10504;
	static final int AD_HOC_CONFERENCE_PARTY_TALKING            = 10505;
	static final int AD_HOC_CONFERENCE_PARTY_HELD               = 10506;
	static final int AD_HOC_CONFERENCE_PARTY_DISCONNECTED       = 10507;
	static final int AD_HOC_CONFERENCE_PARTY_FAILED             = 10508;
	static final int AD_HOC_CONFERENCE_PARTY_STATUS_UNKNOWN     = 10509;
	
	//DNContainer observer
	public static final int LINE_ADDED                          = 10601;
	/**
	 * These share the 106xx block with LINE_ADDED, which makes them DN container events rather
	 * than line observer events.
	 */
	public static final int LINE_REMOVED                        = 10602;
	public static final int ADDRESS_REMOVED                     = 10603;	
	
	//Provider system-wide observer(always local) 
	public static final int SYS_CONFIG_CUCM_SERVER_CHANGE     	= 10701;
	/**
	 * Configuration change events continue the 107xx block.
	 */
	public static final int SYS_CONFIG_CUCM_LOGIN_INFO_CHANGE 	= 10702;
	public static final int SYS_CONFIG_CUCM_VM_PILOT_CHANGE   	= 10703;
	public static final int SYS_CONFIG_CUCM_LINE_CHANGE       	= 10704;
	   
	// Device System-wide observer(always local)
	public static final int DEVICE_ADDED                        = 10801;
	public static final int DEVICE_REMOVED                      = 10802;
	/**
	 * Device system-wide events run from 10801 to 10807; CODE_REQUESTED also sits in this device
	 * block.
	 */
	public static final int DEVICE_ACTIVATED					= 10803;
	public static final int DEVICE_RESTRICTED					= 10804;
	public static final int DEVICE_UNREGISTERED					= 10805;
	public static final int DEVICE_REGISTERED					= 10806;
	public static final int CODE_REQUESTED						= 10807;
	
}
