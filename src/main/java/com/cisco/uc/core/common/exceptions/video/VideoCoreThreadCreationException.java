package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreThreadCreationException extends VideoCoreException
{

  /**
   * Both constructors send this code through VideoCoreException, so instances carry
   * VideoThreadCreationError instead of the general VideoError.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoThreadCreationError;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreThreadCreationException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreThreadCreationException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
