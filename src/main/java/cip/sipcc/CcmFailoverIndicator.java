/*
 * Turns the integer the stack reports for a failover or fallback target into a constant, using a
 * map built once at class load, so get never scans the values.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Target of a registration failover or fallback reported by the stack.
 */
public enum CcmFailoverIndicator {
	TO_CCM(0),
	TO_SRST(1);

	/**
	 * The map is keyed by code, so if two constants shared a code, only the later one could be
	 * found.
	 */
	private static final Map<Integer, CcmFailoverIndicator> lookup
    = new HashMap<Integer, CcmFailoverIndicator>();

	static {
		for(CcmFailoverIndicator s : EnumSet.allOf(CcmFailoverIndicator.class))
		     lookup.put(s.code, s);
	}

	private final int code;

	CcmFailoverIndicator(int code) {
		this.code = code;
	}

	/**
	 * Throws IllegalArgumentException for a code that no constant has, so an unknown value from
	 * the stack is not passed on as null.
	 */
	public static CcmFailoverIndicator get(int code) {
		CcmFailoverIndicator s = lookup.get(code);
		if (s == null)
			throw new IllegalArgumentException("Unknown CcmFailoverIndicator code: " + code);
		return s;
	}
}
