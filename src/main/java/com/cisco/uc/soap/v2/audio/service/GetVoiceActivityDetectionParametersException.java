/*
 * Checked SOAP fault for the voice-activity-detection parameter query. It pairs the message and
 * cause with an optional base Error detail, exposed through getFaultInfo.
 */
package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * It uses the same Error element and Base namespace as the other fault classes, so the detail is
 * read the same way for every operation.
 */
@WebFault(name="Error", targetNamespace="http://v2.soap.uc.cisco.com/Base")
public class GetVoiceActivityDetectionParametersException
  extends Exception
{
  public static final long serialVersionUID = 20110421094017L;
  /**
   * Null unless a constructor taking an Error supplied it.
   */
  private Error error;
  
  public GetVoiceActivityDetectionParametersException() {}
  
  public GetVoiceActivityDetectionParametersException(String message)
  {
    super(message);
  }
  
  public GetVoiceActivityDetectionParametersException(String message, Throwable throwable)
  {
    super(message, throwable);
  }
  
  public GetVoiceActivityDetectionParametersException(String message, Error error)
  {
    super(message);
    this.error = error;
  }
  
  public GetVoiceActivityDetectionParametersException(String message, Error error, Throwable throwable)
  {
    super(message, throwable);
    this.error = error;
  }
  
  /**
   * Can return null when the exception was built from only a message, or from a message and a
   * cause.
   */
  public Error getFaultInfo()
  {
    return this.error;
  }
}
