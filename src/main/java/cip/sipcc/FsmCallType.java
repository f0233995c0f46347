/*
 * Converts a call's direction code into a constant and back: get reads a map built once at class
 * load, and getCode returns the declared number.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Direction of a call as the stack reports it in uiCallInfo.
 */
public enum FsmCallType {
	NONE(0),
	INCOMING(1),
	OUTGOING(2),
	FORWARD(3);

	private static final Map<Integer, FsmCallType> lookup
    = new HashMap<Integer, FsmCallType>();

	static {
		for(FsmCallType s : EnumSet.allOf(FsmCallType.class))
		     lookup.put(s.code, s);
	}

	private final int code;

	FsmCallType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Throws IllegalArgumentException for a code that no constant has, so an unknown value from
	 * the stack is not passed on as null.
	 */
	public static FsmCallType get(int code) {
		// Example: 3 gives FORWARD; NONE is a real constant for 0, so a 0 from the stack returns
		// it rather than throwing.
		FsmCallType s = lookup.get(code);
		if (s == null)
			throw new IllegalArgumentException("Unknown FsmCallType code: " + code);
		return s;
	}
}
