/*
 * Converts registration-mode codes in both directions: get finds the constant for a code in a map
 * filled once at class load, and getCode returns the number a constant was declared with.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Registration mode the stack reports in platformCcModeNotify: registered to a call manager
 * or to an SRST gateway.
 */
public enum CcmRegMode {
	REG_MODE_CCM(0),
	REG_MODE_SRST_CCM(1);

	private static final Map<Integer, CcmRegMode> lookup
    = new HashMap<Integer, CcmRegMode>();

	static {
		for(CcmRegMode s : EnumSet.allOf(CcmRegMode.class))
		     lookup.put(s.code, s);
	}

	private final int code;

	CcmRegMode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Throws IllegalArgumentException for a code that no constant has, so an unknown value from
	 * the stack is not passed on as null.
	 */
	public static CcmRegMode get(int code) {
		// Example: 1 returns REG_MODE_SRST_CCM; any code other than 0 or 1 misses the map and
		// throws below.
		CcmRegMode s = lookup.get(code);
		if (s == null)
			throw new IllegalArgumentException("Unknown CcmRegMode code: " + code);
		return s;
	}
}
