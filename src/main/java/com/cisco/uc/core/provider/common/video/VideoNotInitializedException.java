package com.cisco.uc.core.provider.common.video;

/**
 * This exception is thrown whenever a request is made to the service on an object
 * that hasnt been initialized (such as calling getEffectsList when the effects object
 * is null);
 * 
 */
public class VideoNotInitializedException extends VideoProviderException {

	private static final long serialVersionUID = -2528166129725538518L;

	/**
	 * The target object, such as the effects object, is still null. The inherited error code stays
	 * null.
	 */
	public VideoNotInitializedException(String message) {
		super(message);
	}

	public VideoNotInitializedException(String message, Throwable cause) {
		super(message, cause);
	}
}
