package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreExplicitCameraEnabledException extends VideoCoreException
{

  private static final long serialVersionUID = -6246032918201393097L;
  /**
   * Both constructors pass this code up, so instances report VideoExplicitCameraEnabled rather
   * than the parent's VideoError. The serial ID above keeps the serialized form fixed.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoExplicitCameraEnabled;

  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreExplicitCameraEnabledException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreExplicitCameraEnabledException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }


}
