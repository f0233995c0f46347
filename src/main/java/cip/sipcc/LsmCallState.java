/*
 * Converts line-state codes from the stack into constants and back: get reads a map filled at
 * class load, and getCode returns the number each state was declared with.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Call states of the stack's line state machine, reported in uiNewCall and uiCallState.
 */
public enum LsmCallState {
	OFFHOOK(0),
	ONHOOK(1),
	DIALING(2),
	PROCEED(3),
	RINGOUT(4),
	RINGIN(5),
	CONNECTED(6),
	BUSY(7),
	REORDER(8),
	HOLD(9),
	HOLDREVERTED(10),
	RESUME(11),
	REMINUSE(12),		// call of a shared line in use on another device
	WHISPER(13);

	private static final Map<Integer, LsmCallState> lookup
    = new HashMap<Integer, LsmCallState>();

	static {
		for(LsmCallState s : EnumSet.allOf(LsmCallState.class))
		     lookup.put(s.code, s);
	}

	private final int code;

	LsmCallState(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Throws IllegalArgumentException for a code that no constant has, so an unknown value from
	 * the stack is not passed on as null.
	 */
	public static LsmCallState get(int code) {
		// The codes follow declaration order, OFFHOOK 0 to WHISPER 13, but get goes through the
		// map, so reordering the constants would not change what a code means; 14 or a negative
		// code throws.
		LsmCallState s = lookup.get(code);
		if (s == null)
			throw new IllegalArgumentException("Unknown LsmCallState code: " + code);
		return s;
	}
}
