package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreAllocationException extends VideoCoreException
{

  /**
   * Both constructors pass this code up through VideoCoreException, so instances report
   * VideoResourceAllocationError and never the parent's general VideoError.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoResourceAllocationError;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreAllocationException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreAllocationException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
