/*
 * Reads a two-byte escape from the stack as a phrase: get checks the tag byte, looks the code byte
 * up as an unsigned value in a map built at class load, and getPhrase turns the constant into
 * display text.
 */
package cip.sipcc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Dictionary phrases the stack sends as a two-byte escape: a tag byte, then the phrase code. The
 * phrase is the constant's name with each underscore read as a space, so Conference reads
 * "Conference" and Parked_At reads "Parked At". None stands for text without an escape and has an
 * empty phrase.
 */
public enum EscapeCode {
	None(0),
	Conference(1),
	Temporary_failure(2),
	Parked_At(3),
	No_Park_Number_Available(4),
	Cannot_Complete_Conference(5),
	Cannot_Join_Calls(6),
	That_key_is_not_active_here(7),
	No_conference_bridge_available(8),
	Exceed_maximum_parties(9),
	Invalid_conference_participant(10),
	Enter_Authorization_Code(11);

	/** The two escape tags JPlatUi accepts; both select from the same phrase codes. */
	private static final byte ESCAPE_TAG = (byte)0x80;
	private static final byte NEW_ESCAPE_TAG = (byte)0x1E;

	private static final Map<Integer, EscapeCode> lookup
    = new HashMap<Integer, EscapeCode>();

	static {
		for(EscapeCode e : EnumSet.allOf(EscapeCode.class))
		     lookup.put(e.code, e);
	}

	private final int code;

	EscapeCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getPhrase() {
		// Example: Temporary_failure yields "Temporary failure"; None is tested first because its
		// name would otherwise become the text "None".
		return this == None ? "" : name().replace('_', ' ');
	}

	/**
	 * Throws IllegalArgumentException when the first byte is not an escape tag or the second is
	 * no phrase code.
	 */
	public static EscapeCode get(byte tag, byte code) {
		// Both sides are bytes, so the tag compares as a signed value; the (byte) casts on the tag
		// constants let a tag byte of 0x80 match, which the int 128 never would.
		if (tag != ESCAPE_TAG && tag != NEW_ESCAPE_TAG)
			throw new IllegalArgumentException("Not an escape tag: " + tag);
		// Masking reads the code byte as unsigned, so (byte)0x85 looks up 133 rather than -123.
		EscapeCode e = lookup.get(code & 0xFF);
		if (e == null)
			throw new IllegalArgumentException("Unknown EscapeCode code: " + (code & 0xFF));
		return e;
	}
}
