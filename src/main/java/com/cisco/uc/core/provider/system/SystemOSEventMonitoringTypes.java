/*
 * Names the OS power and network events that native code reports, and turns their integer codes
 * into these constants. value and fromValue convert to and from the constant name.
 */
package com.cisco.uc.core.provider.system;

import org.apache.log4j.Logger;

public enum SystemOSEventMonitoringTypes {
	
	STOPPED,
	STARTED,
	UNKNOWN,
	SUSPEND_QUERY,
	SUSPEND_APM,
	RESUME_AUTOMATIC,
	RESUME_CRITICAL,
	RESUME_SUSPEND,
	IPADDRCHG,
	QUERY_SUSPEND_FAILED;
	
    private static final Logger LOG = Logger.getLogger("SystemEventManager");

	public String value() {
	        return name();
	    }
	
	    /**
	     * valueOf is case sensitive and throws IllegalArgumentException when v matches no constant
	     * name.
	     */
	    public static SystemOSEventMonitoringTypes fromValue(String v) {
	        return valueOf(v);
	    }
	
	    /**
	     * Maps codes -2 through 7 one to one onto the constants in declaration order; for example,
	     * 3 gives RESUME_AUTOMATIC. Any other code logs a warning and yields UNKNOWN, the same
	     * constant that code 0 gives.
	     */
	    public static SystemOSEventMonitoringTypes convertOSEventType(int osEventId) {
			// Convert the int from C to SystemOSEventMonitoringTypes
			SystemOSEventMonitoringTypes osEvent = SystemOSEventMonitoringTypes.UNKNOWN;        	
			switch (osEventId) {
				
			case -2:
				osEvent = SystemOSEventMonitoringTypes.STOPPED;
				break;
			case -1:
				osEvent = SystemOSEventMonitoringTypes.STARTED;
				break;
			case 0:
				osEvent = SystemOSEventMonitoringTypes.UNKNOWN;
				break;
			case 1:
				osEvent = SystemOSEventMonitoringTypes.SUSPEND_QUERY;
				break;
			case 2:
				osEvent = SystemOSEventMonitoringTypes.SUSPEND_APM;
				break;
			case 3:
				osEvent = SystemOSEventMonitoringTypes.RESUME_AUTOMATIC;
				break;
			case 4:
				osEvent = SystemOSEventMonitoringTypes.RESUME_CRITICAL;
				break;
			case 5:
				osEvent = SystemOSEventMonitoringTypes.RESUME_SUSPEND;
				break;
			case 6:
				osEvent = SystemOSEventMonitoringTypes.IPADDRCHG;
				break;
			case 7:
				osEvent = SystemOSEventMonitoringTypes.QUERY_SUSPEND_FAILED;
				break;
	    	default:
	    		LOG.warn("Failed to map OS event "+osEventId);
	    		break;
			}
			return osEvent;
	    }
	    
}
