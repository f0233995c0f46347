/*
 * Request element asking for the ringer volume of the client named by clientId. JAXB binds the
 * field directly.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"clientId"})
@XmlRootElement(name="getRingerVolume")
public class GetRingerVolume
{
  // A null value is written as an absent element, so the required element can be missing from a
  // request.
  @XmlElement(required=true)
  protected String clientId;
  
  public String getClientId()
  {
    return this.clientId;
  }
  
  public void setClientId(String value)
  {
    this.clientId = value;
  }
}
