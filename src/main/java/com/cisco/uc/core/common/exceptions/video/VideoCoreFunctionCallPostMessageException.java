package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreFunctionCallPostMessageException extends VideoCoreException
{

  /**
   * Both constructors send this code up through VideoCoreException, so instances report
   * VideoFunctionCallPostMessageFailure instead of the general VideoError.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoFunctionCallPostMessageFailure;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreFunctionCallPostMessageException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreFunctionCallPostMessageException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
