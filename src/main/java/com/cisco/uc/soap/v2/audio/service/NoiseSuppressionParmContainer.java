/*
 * Named complex type that pairs an on/off status with a NoiseSuppressionModes level. propOrder
 * writes status before mode.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="NoiseSuppressionParmContainer", propOrder={"status", "mode"})
public class NoiseSuppressionParmContainer
{
  // Primitive boolean, so a new container reads false and always writes a status element.
  protected boolean status;
  // Starts null. A null mode is left out of the XML despite being required.
  @XmlElement(required=true)
  protected NoiseSuppressionModes mode;
  
  public boolean isStatus()
  {
    return this.status;
  }
  
  public void setStatus(boolean value)
  {
    this.status = value;
  }
  
  public NoiseSuppressionModes getMode()
  {
    return this.mode;
  }
  
  public void setMode(NoiseSuppressionModes value)
  {
    this.mode = value;
  }
}
