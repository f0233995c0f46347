/*
 * Unchecked base exception that pairs the usual message and optional cause with a
 * CoreExceptionErrorCode and a map of detail strings. Subclasses pick a constructor and then
 * attach context through addDetail. Callers can read the code as the enum constant, as its integer
 * value or as its name.
 */
package com.cisco.uc.core.common.exceptions;

import java.util.HashMap;
import java.util.Map;

public abstract class CoreException extends RuntimeException {

	private static final long serialVersionUID = 8823656314948291203L;
	private CoreExceptionErrorCode code;
	private Map<CoreExceptionDetailKey, String> details;

	public CoreException(CoreExceptionErrorCode errorCode, String debugLogMsg) {
		super(debugLogMsg);
		code = errorCode;
		details = new HashMap<CoreExceptionDetailKey, String>();
	}

	/**
	 * Keeps the caller's map itself, not a copy, so later edits to that map show through
	 * getDetails; if null is passed here, addDetail throws NullPointerException.
	 */
	public CoreException(CoreExceptionErrorCode errorCode, String msg, Map<CoreExceptionDetailKey, String> details, Throwable t) {
		super(msg, t);
		code = errorCode;
		this.details = details;
	}

	public CoreException(CoreExceptionErrorCode errorCode, String debugLogMsg, Throwable t) {
		super(debugLogMsg, t);
		code = errorCode;
		details = new HashMap<CoreExceptionDetailKey, String>();
	}

	public CoreException(CoreExceptionErrorCode errorCode, String msg, Map<CoreExceptionDetailKey, String> details) {
		super(msg);
		code = errorCode;
		this.details = details;
	}

	public CoreExceptionErrorCode getCode() {
		return code;
	}

	/**
	 * For example, a CapabilityUnavailable code gives 102 here and "CapabilityUnavailable" from
	 * getCodeAsString.
	 */
	public int getCodeAsInteger() {
		return code.getValue();
	}

	public String getCodeAsString() {
		return code.name();
	}

	public Map<CoreExceptionDetailKey, String> getDetails() {
		return details;
	}

	protected void addDetail(CoreExceptionDetailKey key, String value) {
		details.put(key, value);
	}
}
