/*
 * Converts the call-attribute code of a new call into a constant and back; get uses a map filled
 * at class load and refuses codes outside 0 to 5, and getCode returns the declared number.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Attribute of a call as the stack reports it in uiNewCall.
 */
public enum FsmCallAttribute {
	NORMAL(0),
	XFER_CONSULT(1),		// consultation call of a transfer
	CONF_CONSULT(2),		// consultation call of a conference
	BARGING(3),
	INTERCOM(4),
	RIUHELD_LOCKED(5);		// held by a remote user of a shared line

	private static final Map<Integer, FsmCallAttribute> lookup
    = new HashMap<Integer, FsmCallAttribute>();

	static {
		for(FsmCallAttribute s : EnumSet.allOf(FsmCallAttribute.class))
		     lookup.put(s.code, s);
	}

	private final int code;

	FsmCallAttribute(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Throws IllegalArgumentException for a code that no constant has, so an unknown value from
	 * the stack is not passed on as null.
	 */
	public static FsmCallAttribute get(int code) {
		// Example: 2 gives CONF_CONSULT and 5 gives RIUHELD_LOCKED; 6 throws below.
		FsmCallAttribute s = lookup.get(code);
		if (s == null)
			throw new IllegalArgumentException("Unknown FsmCallAttribute code: " + code);
		return s;
	}
}
