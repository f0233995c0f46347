package com.cisco.uc.core.common.exceptions.voicemail;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.util.Map;

/**
 * This voicemail exception has no fixed code. Every constructor takes the error code from the
 * caller, unlike the single-code voicemail exceptions beside it.
 */
public class GenericVoicemailServiceException extends CoreException
{
  private static final long serialVersionUID = 5837280478797968985L;


  /**
   * log message constructor. 
   *  
   * @param errorCode Code representing the exception
   * @param message Message for the log
   * 
   */
  public GenericVoicemailServiceException(CoreExceptionErrorCode errorCode, String message)
  {
    // This form takes no cause. Use the three-argument form with a Throwable when wrapping another
    // exception.
    super(errorCode, message);
  }

  /**
   * Standard constructor. Any data that could be placed in a human readable
   * string should go in the 'detail' field. 'message' should be a very brief
   * but human readable summary about the exception. A message like "error in
   * application dev environment" is not very useful to a user. Something like
   * "Authentication error" is preferable.
   * 
   * @param errorCode code describing the error condition
   * @param message short message describing the error condition.
   * @param cause the exception propagated up the stack, or null
   */
  public GenericVoicemailServiceException(CoreExceptionErrorCode errorCode, String message, Throwable cause)
  {
    super(errorCode, message, cause);
  }

  /**
   * Constructor using the fixed message "Voicemail Server Error".
   * 
   * @param errorCode code describing the error condition
   * @param cause the exception propagated up the stack, or null
   */
  public GenericVoicemailServiceException(CoreExceptionErrorCode errorCode, Throwable cause)
  {
    // This is the same text that VoicemailServerErrorException uses when it is built from a cause
    // alone.
    super(errorCode, "Voicemail Server Error", cause);
  }
  
  /**
   * Standard constructor. Any data that could be placed in a human readable
   * string should go in the 'detail' field. 'message' should be a very brief
   * but human readable summary about the exception. A message like "error in
   * application dev environment" is not very useful to a user. Something like
   * "Authentication error" is preferable.
   * 
   * @param errorCode code describing the error condition
   * @param message short message describing the error condition.
   * @param details Map of additional detail fields in printable format describing the error condition.
   */
  public GenericVoicemailServiceException(CoreExceptionErrorCode errorCode, String message,
      Map<CoreExceptionDetailKey, String> details)
  {
    // The map is passed straight to CoreException. Callers put printable detail values here, keyed
    // by CoreExceptionDetailKey, rather than in the message.
    super(errorCode, message, details);
  }

}
