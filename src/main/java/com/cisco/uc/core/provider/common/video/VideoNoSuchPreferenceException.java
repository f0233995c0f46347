package com.cisco.uc.core.provider.common.video;

/**
 * This exception may be thrown when a method is passed a preference that doesnt exist.
 * 
 */

public class VideoNoSuchPreferenceException extends VideoProviderException
{

	private static final long	serialVersionUID	= 1161784371575225852L;

	/**
	 * The requested preference does not exist. The inherited error code stays null.
	 */
	public VideoNoSuchPreferenceException( String message )
	{
		super( message );
	}

	public VideoNoSuchPreferenceException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
