/*
 * Converts a call's media-security code into a constant and back: get reads a map filled at class
 * load, and getCode returns the declared number.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Media security of a call as the stack reports it.
 */
public enum FsmCallSecurity {
	UNKNOWN(0),
	ENCRYPTED(1);

	private static final Map<Integer, FsmCallSecurity> lookup
    = new HashMap<Integer, FsmCallSecurity>();

	static {
		for(FsmCallSecurity s : EnumSet.allOf(FsmCallSecurity.class))
		     lookup.put(s.code, s);
	}

	private final int code;

	FsmCallSecurity(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Throws IllegalArgumentException for a code that no constant has, so an unknown value from
	 * the stack is not passed on as null.
	 */
	public static FsmCallSecurity get(int code) {
		// Example: 1 gives ENCRYPTED; only 0 and 1 have constants, so every other code throws
		// below.
		FsmCallSecurity s = lookup.get(code);
		if (s == null)
			throw new IllegalArgumentException("Unknown FsmCallSecurity code: " + code);
		return s;
	}
}
