package cip.sec;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the native reason codes -1 to 2 onto constants. Codes must stay unique for the lookup map.
 */
public enum CapfStatusReason {
	
	NOT_AVAILABLE(-1),  //This should not be sent by an application
	NO_ACTION(0),
	CERT_UPDATE(1),     //LSC successfully retrieved and installed
	UNEXPECTED(2);	    //An exception occurred

	private static final Map<Integer, CapfStatusReason> lookup 
    = new HashMap<Integer, CapfStatusReason>();

	static {
		for(CapfStatusReason r : EnumSet.allOf(CapfStatusReason.class))
		     lookup.put(r.reason, r);
	}

	private final int reason;
	
	CapfStatusReason(int reason) {
		this.reason = reason;
	}
	
	/**
	 * Returns null for codes outside -1..2, so CapfStatusObject can end up holding a null reason.
	 */
	public static CapfStatusReason get(int reason) { 
	     return lookup.get(reason); 
	}

}
