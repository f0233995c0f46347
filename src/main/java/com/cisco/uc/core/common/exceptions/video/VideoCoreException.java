package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Base of the video exceptions. The constructors without a code report VideoError, and subclasses
 * supply their own code through the constructors that take one.
 */
public class VideoCoreException extends CoreException
{
  private static final long serialVersionUID = 6374867308939666024L;

  /**
   * This field is private, so a subclass field of the same name is a separate value and never
   * replaces this one.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoError;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

  /**
   * log message constructor. 
   *  
   * @param code Code representing the exception
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreException(CoreExceptionErrorCode code, String debugLogMsg, Throwable t)
  {
    super(code, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param code Code representing the exception
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreException(CoreExceptionErrorCode code, String debugLogMsg)
  {
    super(code, debugLogMsg);
  }

}
