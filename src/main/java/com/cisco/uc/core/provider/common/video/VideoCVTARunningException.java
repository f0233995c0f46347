package com.cisco.uc.core.provider.common.video;

/**
 * This exception is thrown when the CVTA dev service is in the middle of something that
 * disallows the particular operation that has caused this exception.
 * 
 */
public class VideoCVTARunningException extends VideoProviderException {
	
	/**
	 * This is thrown while the CVTA dev service is busy. The inherited error code stays null.
	 */
	public VideoCVTARunningException(String message) {
		super(message);
	}

	public VideoCVTARunningException(String message, Throwable cause) {
		super(message, cause);
	}
}
