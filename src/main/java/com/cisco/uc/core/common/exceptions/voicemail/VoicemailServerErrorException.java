/*
 * Signals voicemail server failures, always under the VoiceMailServerError code; callers pass
 * their own log text, a cause, or both.
 */
package com.cisco.uc.core.common.exceptions.voicemail;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VoicemailServerErrorException extends CoreException
{

  private static final long serialVersionUID = 5373200725738545767L;
  private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VoiceMailServerError;

  public VoicemailServerErrorException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

  public VoicemailServerErrorException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }

  /**
   * With only a cause, the log text falls back to the fixed string "Voicemail Server Error", the
   * same text GenericVoicemailServiceException uses in its cause-only constructor.
   */
  public VoicemailServerErrorException(Throwable t)
  {
    super(myCode, "Voicemail Server Error", t);
  }
}
