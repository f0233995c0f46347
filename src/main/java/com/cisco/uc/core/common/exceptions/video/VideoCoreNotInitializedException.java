package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreNotInitializedException extends VideoCoreException
{

  /**
   * Both constructors pass this code up through VideoCoreException, so instances report
   * VideoNotInitialized rather than the parent's general VideoError.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoNotInitialized;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreNotInitializedException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreNotInitializedException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
