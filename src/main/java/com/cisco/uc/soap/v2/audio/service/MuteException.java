/*
 * Checked SOAP fault for the mute operation. It holds an optional base Error detail that
 * getFaultInfo hands back.
 */
package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name="Error", targetNamespace="http://v2.soap.uc.cisco.com/Base")
public class MuteException
  extends Exception
{
  public static final long serialVersionUID = 20110421094017L;
  private Error error;
  
  /**
   * Message, cause and fault detail all remain null.
   */
  public MuteException() {}
  
  public MuteException(String message)
  {
    super(message);
  }
  
  public MuteException(String message, Throwable throwable)
  {
    super(message, throwable);
  }
  
  public MuteException(String message, Error error)
  {
    super(message);
    this.error = error;
  }
  
  public MuteException(String message, Error error, Throwable throwable)
  {
    super(message, throwable);
    this.error = error;
  }
  
  /**
   * Returns null unless an Error was passed to a constructor.
   */
  public Error getFaultInfo()
  {
    return this.error;
  }
}
