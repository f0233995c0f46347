package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreInvalidStreamIdException extends VideoCoreException
{

  /**
   * Both constructors pass this code up through VideoCoreException, so instances report
   * VideoInvalidStreamId rather than the general VideoError.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoInvalidStreamId;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreInvalidStreamIdException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreInvalidStreamIdException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
