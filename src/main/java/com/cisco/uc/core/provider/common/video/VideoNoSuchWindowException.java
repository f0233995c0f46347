package com.cisco.uc.core.provider.common.video;

/**
 * This exception may be thrown when a window doesn't exist.
 * 
 */

public class VideoNoSuchWindowException extends VideoProviderException
{

	private static final long	serialVersionUID	= -6992793977899070871L;

	/**
	 * The window does not exist. The inherited error code stays null.
	 */
	public VideoNoSuchWindowException( String message )
	{
		super( message );
	}

	public VideoNoSuchWindowException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
