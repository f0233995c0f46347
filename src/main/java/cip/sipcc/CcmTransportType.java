/*
 * Turns the configured transport number into UDP, TCP or TLS through a map built when the class
 * loads; the enum has no getCode, so the conversion runs only from number to constant.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Transport of the call-control connection; get takes the phone configuration's
 * transportLayerProtocol, the same value the stack is given as its transport setting.
 */
public enum CcmTransportType {
	UDP(0),
	TCP(1),
	TLS(2);

	private static final Map<Integer, CcmTransportType> lookup
    = new HashMap<Integer, CcmTransportType>();

	static {
		for(CcmTransportType s : EnumSet.allOf(CcmTransportType.class))
		     lookup.put(s.code, s);
	}

	private final int code;

	CcmTransportType(int code) {
		this.code = code;
	}

	/**
	 * Throws IllegalArgumentException for a code that no constant has, so an unknown value from
	 * the stack is not passed on as null.
	 */
	public static CcmTransportType get(int code) {
		// Example: 2 yields TLS, while a configured 3 finds no constant and throws below.
		CcmTransportType s = lookup.get(code);
		if (s == null)
			throw new IllegalArgumentException("Unknown CcmTransportType code: " + code);
		return s;
	}
}
