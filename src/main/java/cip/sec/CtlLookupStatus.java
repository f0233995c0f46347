/*
 * Turns the integer result of the native CTL lookup into NOT_FOUND, NONSECURE or SECURE, using a
 * table filled from every constant when the enum loads.
 */
package cip.sec;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CtlLookupStatus {
	
	NOT_FOUND(1), 
	NONSECURE(2), 
	SECURE(3);
	
	private static final Map<Integer, CtlLookupStatus> lookup 
    = new HashMap<Integer, CtlLookupStatus>();

	static {
		for(CtlLookupStatus s : EnumSet.allOf(CtlLookupStatus.class))
		     lookup.put(s.status, s);
	}

	private final int status;
	
	CtlLookupStatus(int status) {
		this.status = status;
	}
	
	public static CtlLookupStatus get(int status) { 
	     // A code with no constant returns null.
	     return lookup.get(status); 
	}
}
