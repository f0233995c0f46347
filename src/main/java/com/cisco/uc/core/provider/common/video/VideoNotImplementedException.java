package com.cisco.uc.core.provider.common.video;

/**
 * This exception will be thrown when a method or function in a base class is called but has not been implemented
 * in the inheriting class.
 * 
 */
public class VideoNotImplementedException extends VideoProviderException {

	private static final long serialVersionUID = -4228982245092794457L;

	/**
	 * A base-class method was called without an implementation in the subclass. The inherited
	 * error code stays null.
	 */
	public VideoNotImplementedException(String message) {
		super(message);
	}
	
	public VideoNotImplementedException(String message, Throwable cause) {
		super(message, cause);
	}
}
