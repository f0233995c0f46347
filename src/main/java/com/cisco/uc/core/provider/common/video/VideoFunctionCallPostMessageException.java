package com.cisco.uc.core.provider.common.video;

/**
 * This exception may be thrown when the video library function call fails to
 * post message.
 * 
 */

public class VideoFunctionCallPostMessageException extends VideoProviderException
{

	private static final long	serialVersionUID	= 2564617401391496644L;

	/**
	 * This wraps a video library failure to post a message. The inherited error code stays null,
	 * since only message and cause are set.
	 */
	public VideoFunctionCallPostMessageException( String message )
	{
		super( message );
	}

	public VideoFunctionCallPostMessageException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
