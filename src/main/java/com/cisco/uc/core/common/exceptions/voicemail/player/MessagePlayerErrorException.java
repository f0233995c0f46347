/*
 * Defines the core exception raised for message player failures, tagged by default with the
 * MessagePlayerError code. The message-based constructors chain down to CoreException and put
 * "MessagePlayer Error - " in front of the text, while the two constructors taking a detail map
 * pass the debug message through unchanged.
 */
package com.cisco.uc.core.common.exceptions.voicemail.player;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.util.Map;

public class MessagePlayerErrorException extends CoreException
{
  private static final long serialVersionUID = -8000000000000000001L;

  private static final CoreExceptionErrorCode CORE_EXCEPTION_ERROR_CORE = CoreExceptionErrorCode.MessagePlayerError;
  private static final String MPEEX_PREFIX = "MessagePlayer Error - ";

  public MessagePlayerErrorException(String message)
  {
    super(CORE_EXCEPTION_ERROR_CORE, MPEEX_PREFIX + message);
  }

  /**
   * t must be non-null, since its message is read here; the text then goes through the chain
   * below, giving "MessagePlayer Error - Caused by: " followed by t's message.
   */
  public MessagePlayerErrorException(Throwable t)
  {
    this("Caused by: " + t.getMessage(), t);
  }

  public MessagePlayerErrorException(String message, Throwable t)
  {
    this(CORE_EXCEPTION_ERROR_CORE, message, t);
  }

  public MessagePlayerErrorException(CoreExceptionErrorCode errorCode, String message)
  {
    super(errorCode, MPEEX_PREFIX + message);
  }

  public MessagePlayerErrorException(CoreExceptionErrorCode errorCode, String message, Throwable t)
  {
    super(errorCode, MPEEX_PREFIX + message, t);
  }

  public MessagePlayerErrorException(CoreExceptionErrorCode errorCode, String debugLogMsg, Map<CoreExceptionDetailKey, String> details)
  {
    super(errorCode, debugLogMsg, details);
  }

  public MessagePlayerErrorException(CoreExceptionErrorCode errorCode, String debugLogMsg, Map<CoreExceptionDetailKey, String> details, Throwable t)
  {
    super(errorCode, debugLogMsg, details, t);
  }
}
