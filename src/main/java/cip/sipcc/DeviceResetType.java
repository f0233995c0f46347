/*
 * Maps the reset code in a call manager's request to RESET or RESTART through a map filled at
 * class load; only the code-to-constant direction exists.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Kind of device reset the call manager requests through platformResetReq.
 */
public enum DeviceResetType {
	RESET(0),
	RESTART(1);

	private static final Map<Integer, DeviceResetType> lookup
    = new HashMap<Integer, DeviceResetType>();

	static {
		for(DeviceResetType s : EnumSet.allOf(DeviceResetType.class))
		     lookup.put(s.code, s);
	}

	private final int code;

	DeviceResetType(int code) {
		this.code = code;
	}

	/**
	 * Throws IllegalArgumentException for a code that no constant has, so an unknown value from
	 * the stack is not passed on as null.
	 */
	public static DeviceResetType get(int code) {
		// Example: 1 gives RESTART; a negative code or one above 1 throws below.
		DeviceResetType s = lookup.get(code);
		if (s == null)
			throw new IllegalArgumentException("Unknown DeviceResetType code: " + code);
		return s;
	}
}
