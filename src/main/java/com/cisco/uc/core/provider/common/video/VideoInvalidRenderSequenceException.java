package com.cisco.uc.core.provider.common.video;

/**
 * This exception will be thrown when the window ID is already associated to either VideoRenderer or Previwer.
 * 
 */
public class VideoInvalidRenderSequenceException extends VideoProviderException
{

	private static final long	serialVersionUID	= 7248569230150201040L;

	/**
	 * The window ID is already bound to a renderer or previewer. The inherited error code stays
	 * null.
	 */
	public VideoInvalidRenderSequenceException( String message )
	{
		super( message );
	}

	public VideoInvalidRenderSequenceException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
