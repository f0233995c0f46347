package cip.sec;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Codes 3 and 4 are not defined, so get(3) returns null.
 */
public enum CtlStatus {
	
	SUCCESS(0),
	FAILED_OLD_CTL(1),   // CTL was not updated, i.e. old one remained
	FAILED_NO_CTL(2),    // CTL first install, failed
	FAILED(5);           // Catch all
	
	private static final Map<Integer, CtlStatus> lookup 
    = new HashMap<Integer, CtlStatus>();

	static {
		for(CtlStatus s : EnumSet.allOf(CtlStatus.class))
		     lookup.put(s.status, s);
	}

	private final int status;
	
	CtlStatus(int status) {
		this.status = status;
	}
	
	/**
	 * Returns null for any code other than 0, 1, 2 or 5.
	 */
	public static CtlStatus get(int status) { 
	     return lookup.get(status); 
	}
}
