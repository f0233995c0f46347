package com.cisco.uc.core.provider.common.video;

/**
 * This exception may be thrown when a thread creation has failed
 * 
 */

public class VideoThreadCreationException extends VideoProviderException
{

	private static final long	serialVersionUID	= 5535160951903807736L;

	/**
	 * Thread creation failed. The inherited error code stays null.
	 */
	public VideoThreadCreationException( String message )
	{
		super( message );
	}

	public VideoThreadCreationException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
