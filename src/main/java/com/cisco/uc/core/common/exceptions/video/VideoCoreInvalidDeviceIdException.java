package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreInvalidDeviceIdException extends VideoCoreException
{
  /**
   * Both constructors hand this code to VideoCoreException, so instances carry
   * VideoInvalidDeviceId rather than the parent's general VideoError.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoInvalidDeviceId;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreInvalidDeviceIdException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreInvalidDeviceIdException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
