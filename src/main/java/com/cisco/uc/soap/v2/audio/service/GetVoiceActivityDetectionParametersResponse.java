/*
 * JAXB root element for the voice-activity-detection reply. It wraps one
 * VoiceActivityDetectionParmContainer as the parms child.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"parms"})
@XmlRootElement(name="getVoiceActivityDetectionParametersResponse")
public class GetVoiceActivityDetectionParametersResponse
{
  // Starts null. When it is null, the required parms element is missing from the written reply.
  @XmlElement(required=true)
  protected VoiceActivityDetectionParmContainer parms;
  
  public VoiceActivityDetectionParmContainer getParms()
  {
    return this.parms;
  }
  
  public void setParms(VoiceActivityDetectionParmContainer value)
  {
    this.parms = value;
  }
}
