/*
 * Checked SOAP fault for the ringer-volume query. It carries an optional base Error detail, which
 * getFaultInfo returns for JAX-WS fault mapping.
 */
package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name="Error", targetNamespace="http://v2.soap.uc.cisco.com/Base")
public class GetRingerVolumeException
  extends Exception
{
  public static final long serialVersionUID = 20110421094017L;
  /**
   * Set only by the constructors that take an Error. Otherwise it stays null.
   */
  private Error error;
  
  public GetRingerVolumeException() {}
  
  public GetRingerVolumeException(String message)
  {
    super(message);
  }
  
  public GetRingerVolumeException(String message, Throwable throwable)
  {
    super(message, throwable);
  }
  
  public GetRingerVolumeException(String message, Error error)
  {
    super(message);
    this.error = error;
  }
  
  public GetRingerVolumeException(String message, Error error, Throwable throwable)
  {
    super(message, throwable);
    this.error = error;
  }
  
  /**
   * Returns null when no Error was supplied.
   */
  public Error getFaultInfo()
  {
    return this.error;
  }
}
