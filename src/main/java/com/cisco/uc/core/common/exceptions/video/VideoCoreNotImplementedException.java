package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreNotImplementedException extends VideoCoreException
{

  /**
   * Both constructors hand this code to VideoCoreException, so instances carry
   * VideoFeatureNotImplemented instead of the general VideoError.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoFeatureNotImplemented;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreNotImplementedException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreNotImplementedException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
