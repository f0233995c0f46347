/*
 * Checked exception that carries a SOAP fault for the noise-suppression parameter query. Besides
 * the usual message and cause, it holds a base Error detail and returns it through getFaultInfo,
 * the accessor JAX-WS uses to map fault details.
 */
package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * The fault detail is the Error element in the Base namespace, the same annotation the other fault
 * classes here use, so all of them share one detail type.
 */
@WebFault(name="Error", targetNamespace="http://v2.soap.uc.cisco.com/Base")
public class GetNoiseSuppressionParametersException
  extends Exception
{
  /**
   * Every exception class in this package uses this same serialVersionUID value.
   */
  public static final long serialVersionUID = 20110421094017L;
  /**
   * Stays null when a constructor without an Error argument is used, so getFaultInfo can return
   * null.
   */
  private Error error;
  
  public GetNoiseSuppressionParametersException() {}
  
  public GetNoiseSuppressionParametersException(String message)
  {
    super(message);
  }
  
  public GetNoiseSuppressionParametersException(String message, Throwable throwable)
  {
    super(message, throwable);
  }
  
  public GetNoiseSuppressionParametersException(String message, Error error)
  {
    super(message);
    this.error = error;
  }
  
  public GetNoiseSuppressionParametersException(String message, Error error, Throwable throwable)
  {
    super(message, throwable);
    this.error = error;
  }
  
  public Error getFaultInfo()
  {
    return this.error;
  }
}
