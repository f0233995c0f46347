package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreInvalidRenderSequenceException extends VideoCoreException
{

  /**
   * Both constructors send this code through VideoCoreException, so instances carry
   * VideoInvalidRenderSequence instead of the parent's general VideoError code.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoInvalidRenderSequence;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreInvalidRenderSequenceException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreInvalidRenderSequenceException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
