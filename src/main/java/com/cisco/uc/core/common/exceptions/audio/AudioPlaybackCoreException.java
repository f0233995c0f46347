/*
 * Signals an audio playback failure as a CoreException that is always tagged with the
 * AudioPlaybackError code and carries both a message and the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.audio;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AudioPlaybackCoreException extends CoreException
{	
	private static final long	serialVersionUID	= 1910170760945073455L;

	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.AudioPlaybackError;
	
	public AudioPlaybackCoreException(String msg, Throwable t)
	{
		super(myCode, msg, t);
	}

}
