package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreNoDefaultDeviceException extends VideoCoreException
{

  /**
   * Both constructors hand this code to VideoCoreException, so instances report
   * VideoNotDefaultDevice instead of the parent's general VideoError.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoNotDefaultDevice;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreNoDefaultDeviceException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreNoDefaultDeviceException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
