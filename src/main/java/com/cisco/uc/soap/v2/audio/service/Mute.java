/*
 * Request element for the mute operation. It names the target client by clientId, and JAXB binds
 * that field directly.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"clientId"})
@XmlRootElement(name="mute")
public class Mute
{
  // A null clientId is written as an absent element, even though the schema marks it required.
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
