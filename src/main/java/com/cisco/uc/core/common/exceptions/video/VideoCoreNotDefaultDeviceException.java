package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreNotDefaultDeviceException extends VideoCoreException
{

  /**
   * Both constructors pass this code up through VideoCoreException, so instances report
   * VideoNotDefaultDevice rather than the parent's general VideoError code.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoNotDefaultDevice;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreNotDefaultDeviceException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreNotDefaultDeviceException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
