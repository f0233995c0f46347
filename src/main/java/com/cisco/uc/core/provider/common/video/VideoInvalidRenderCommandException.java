package com.cisco.uc.core.provider.common.video;

/**
 * This exception may be thrown when a method is passed an invalid video render command.
 * 
 */

public class VideoInvalidRenderCommandException extends VideoProviderException
{

	private static final long	serialVersionUID	= 1839489723995540534L;

	/**
	 * This is for a render command the method rejects. The inherited error code stays null here.
	 */
	public VideoInvalidRenderCommandException( String message )
	{
		super( message );
	}

	public VideoInvalidRenderCommandException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
