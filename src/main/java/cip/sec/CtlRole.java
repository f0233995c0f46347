package cip.sec;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Role codes -1 to 4 in a CTL record. tftpItems keeps only CCM_TFTP and TFTP.
 */
public enum CtlRole {
	
	INVALID(-1),    // illegal
	SAST(0), // Security & Auth Service
	CCM(1), // CCM Server
	CCM_TFTP(2), // combined CCM & TFTP
	TFTP(3), // TFTP
	CAPF(4); // Certificate Authority Proxy Function
	
	private static final Map<Integer, CtlRole> lookup 
    = new HashMap<Integer, CtlRole>();

	static {
		for(CtlRole r : EnumSet.allOf(CtlRole.class))
		     lookup.put(r.role, r);
	}

	private final int role;
	
	CtlRole(int role) {
		this.role = role;
	}
	
	/**
	 * Returns null for codes outside -1..4.
	 */
	public static CtlRole get(int role) { 
	     return lookup.get(role); 
	}
}
