/*
 * Reports a failure to apply an audio tuning setting as a CoreException whose error code is fixed
 * to AudioTuningSettingError, with or without a wrapped cause.
 */
package com.cisco.uc.core.common.exceptions.audio;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AudioTuningSettingException extends CoreException
{
	private static final long	serialVersionUID	= -280332059650914841L;
	
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.AudioTuningSettingError;
	
	public AudioTuningSettingException(String msg, Throwable t)
	{
		super(myCode, msg, t);
	}
	
	/**
	 * Use this form when the failure was detected directly and there is no underlying exception to
	 * chain.
	 */
	public AudioTuningSettingException(String msg)
	{
		super(myCode, msg);
	}

}
