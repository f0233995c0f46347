/*
 * Checked SOAP fault for the ringer-device query. It keeps an optional base Error detail next to
 * the message and cause, and hands the detail out through getFaultInfo.
 */
package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name="Error", targetNamespace="http://v2.soap.uc.cisco.com/Base")
public class GetRingerDeviceException
  extends Exception
{
  public static final long serialVersionUID = 20110421094017L;
  private Error error;
  
  /**
   * Leaves the message, the cause and the fault detail all null.
   */
  public GetRingerDeviceException() {}
  
  public GetRingerDeviceException(String message)
  {
    super(message);
  }
  
  public GetRingerDeviceException(String message, Throwable throwable)
  {
    super(message, throwable);
  }
  
  public GetRingerDeviceException(String message, Error error)
  {
    super(message);
    this.error = error;
  }
  
  public GetRingerDeviceException(String message, Error error, Throwable throwable)
  {
    super(message, throwable);
    this.error = error;
  }
  
  /**
   * Returns null unless one of the two constructors that take an Error was used.
   */
  public Error getFaultInfo()
  {
    return this.error;
  }
}
