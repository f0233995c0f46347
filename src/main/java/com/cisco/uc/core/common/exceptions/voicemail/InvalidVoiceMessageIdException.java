/*
 * Raises the fixed InvalidVoiceMessageId code with log text built by prefixing the given ID; the
 * two-argument form also keeps the cause.
 */
package com.cisco.uc.core.common.exceptions.voicemail;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class InvalidVoiceMessageIdException extends CoreException
{

  private static final long serialVersionUID = -8316069507909515773L;
  private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidVoiceMessageId;

  public InvalidVoiceMessageIdException(String messageId)
  {
    // A null ID still yields text, since string concatenation renders it as "null".
    super(myCode, "Invalid Voice Message ID: " + messageId);
  }

  public InvalidVoiceMessageIdException(String messageId, Throwable t)
  {
    super(myCode, "Invalid Voice Message ID: " + messageId, t);
  }

}
