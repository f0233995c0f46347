package com.cisco.uc.core.provider.common.video;

/**
 * This exception is thrown whenever an empty string is passed to the dev service for a default device because
 * of an error with the CVTA layer.
 * 
 */
public class VideoNoDefaultDeviceException extends VideoProviderException {

	private static final long serialVersionUID = -2107876096403956652L;

	/**
	 * The CVTA layer returned an empty string for the default device. The inherited error code
	 * stays null.
	 */
	public VideoNoDefaultDeviceException(String message) {
		super(message);
	}

	public VideoNoDefaultDeviceException(String message, Throwable cause) {
		super(message, cause);
	}
}
