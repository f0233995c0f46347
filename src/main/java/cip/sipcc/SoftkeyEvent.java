/*
 * Numbers each softkey event from 1, so getCode, not ordinal(), gives the value to send; there is
 * no map or get, so a number is never turned back into a constant.
 */
package cip.sipcc;

/**
 * Softkey events passed to the stack through NativeCC.ccSkEvent; getCode gives the value sent.
 */
public enum SoftkeyEvent {
	ANS(1),
	HOLD(2),
	RESUME(3),
	ENDCALL(4),
	TRANSFER(5),
	SELECT(6),
	JOIN(7),
	B2BCONF(8),
	PARK(9),
	PICKUP(10),
	IDIVERT(11),
	CFALL(12),
	NONCCM_CFALL(13),		// call forward all while not registered to a call manager (SRST)
	IPMA_DND(14),			// do-not-disturb toggle
	MOBILITY(15);

	private final int code;

	SoftkeyEvent(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
