package com.cisco.uc.core.common.exceptions.video;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class VideoCoreNoSuchPreferenceException extends VideoCoreException
{

  /**
   * Both constructors pass this code up through VideoCoreException, so instances carry
   * VideoNoSuchPreference rather than the parent's general VideoError code.
   */
  private static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.VideoNoSuchPreference;


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * @param t the underlying cause
   * 
   */
  public VideoCoreNoSuchPreferenceException(String debugLogMsg, Throwable t)
  {
    super(myCode, debugLogMsg, t);
  }


  /**
   * log message constructor. 
   *  
   * @param debugLogMsg Message for the log
   * 
   */
  public VideoCoreNoSuchPreferenceException(String debugLogMsg)
  {
    super(myCode, debugLogMsg);
  }

}
