package com.cisco.uc.core.provider.common.video;

/**
 * The device being requested is not a default device.  An exception will be thrown.
 * 
 */
public class VideoNotDefaultDeviceException extends VideoProviderException {

	private static final long serialVersionUID = -7183520924250356724L;

	/**
	 * The requested device is not a default device. The inherited error code stays null.
	 */
	public VideoNotDefaultDeviceException(String message) {
		super(message);
	}
	
	public VideoNotDefaultDeviceException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
