/*
 * Converts a call manager's connection-status code to a constant and back; the lookup map is
 * filled once when the class loads and only read after that.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Connection status of one call manager, as the stack reports it in uiSetCcmConnStatus.
 */
public enum CcmStatus {
	NONE(0),		// not connected
	ACTIVE(1);		// registered through this call manager

	private static final Map<Integer, CcmStatus> lookup
    = new HashMap<Integer, CcmStatus>();

	static {
		for(CcmStatus s : EnumSet.allOf(CcmStatus.class))
		     lookup.put(s.code, s);
	}

	private final int code;

	CcmStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Throws IllegalArgumentException for a code that no constant has, so an unknown value from
	 * the stack is not passed on as null.
	 */
	public static CcmStatus get(int code) {
		// Example: 1 gives ACTIVE and 0 gives NONE, while 2 finds no entry and takes the throw
		// below.
		CcmStatus s = lookup.get(code);
		if (s == null)
			throw new IllegalArgumentException("Unknown CcmStatus code: " + code);
		return s;
	}
}
