package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreCVTARunningException extends VideoCoreException
{

  /**
   * Both constructors hand this code to VideoCoreException, so instances carry VideoCVTARunning
   * instead of the parent's general VideoError code.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoCVTARunning;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreCVTARunningException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreCVTARunningException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
