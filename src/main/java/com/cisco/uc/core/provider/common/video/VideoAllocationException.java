package com.cisco.uc.core.provider.common.video;

/**
 * This exception will be thrown when there is an allocation error.
 * 
 */
public class VideoAllocationException extends VideoProviderException {
	
	/**
	 * Only the message and cause are set, so the inherited error code stays null.
	 */
	public VideoAllocationException(String message) {
		super(message);
	}

	public VideoAllocationException(String message, Throwable cause) {
		super(message, cause);
	}
}
