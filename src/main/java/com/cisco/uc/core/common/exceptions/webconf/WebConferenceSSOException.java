/*
 * Marks web conference single sign-on failures, passing the error code and message straight to
 * CoreException.
 */
package com.cisco.uc.core.common.exceptions.webconf;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class WebConferenceSSOException extends CoreException
{
  public WebConferenceSSOException(CoreExceptionErrorCode code, String msg)
  {
    super(code, msg);
  }
}
