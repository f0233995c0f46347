package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreNoSuchWindowException extends VideoCoreException
{

  /**
   * Both constructors send this code through VideoCoreException, so instances report
   * VideoNoSuchWindow instead of the general VideoError.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoNoSuchWindow;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreNoSuchWindowException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreNoSuchWindowException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
