package com.cisco.uc.core.provider.common.video;

/**
 * This exception may be thrown when a method is passed an invalid device ID number.
 * 
 */

public class VideoInvalidDeviceIdException extends VideoProviderException
{

	private static final long	serialVersionUID	= -4529639949844576734L;

	/**
	 * This is for a device ID the method rejects. The inherited error code stays null.
	 */
	public VideoInvalidDeviceIdException( String message )
	{
		super( message );
	}

	public VideoInvalidDeviceIdException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
