package com.cisco.uc.core.sm;

/**
 * Checked exception thrown by an SmEventHandler when it fails to handle an event that the
 * StateMachine runs.
 */
public class SmException extends Exception {

	static final long serialVersionUID = 1L;

	public SmException(String message) {
		super(message);
	}

	public SmException(String message, Throwable cause) {
		super(message, cause);
	}
}
