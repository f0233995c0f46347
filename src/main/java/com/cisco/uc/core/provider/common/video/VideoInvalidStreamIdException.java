package com.cisco.uc.core.provider.common.video;

/**
 * This exception may be thrown when a method is passed an invalid stream ID number.
 * 
 */

public class VideoInvalidStreamIdException extends VideoProviderException
{

	private static final long	serialVersionUID	= -5193286141783696898L;

	/**
	 * This is for a stream ID the method rejects. The inherited error code stays null.
	 */
	public VideoInvalidStreamIdException( String message )
	{
		super( message );
	}

	public VideoInvalidStreamIdException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
