package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreInvalidRenderCommandException extends VideoCoreException
{

  /**
   * Both constructors pass this code up through VideoCoreException, so instances report
   * VideoInvalidRenderCommand and never the parent's VideoError code.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoInvalidRenderCommand;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreInvalidRenderCommandException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreInvalidRenderCommandException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
