/*
 * Pairs three connection failure kinds with fixed numeric codes, read through getCode.
 */
package com.cisco.uc.core.provider.cup.utils;

public enum XmppErrorCode {

	NOT_AUTHORIZED(401), UNKNOWN_HOST(505), IO_EXCEPTION(502);

	private int code;

	private XmppErrorCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
