/*
 * JAXB root element for the reply to a noise-suppression parameter query. Field access maps its
 * one parms field straight to the XML child.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"parms"})
@XmlRootElement(name="getNoiseSuppressionParametersResponse")
public class GetNoiseSuppressionParametersResponse
{
  // required only shapes the schema. Nothing here stops parms from being null, and a null value is
  // left out when the object is written to XML.
  @XmlElement(required=true)
  protected NoiseSuppressionParmContainer parms;
  
  public NoiseSuppressionParmContainer getParms()
  {
    return this.parms;
  }
  
  public void setParms(NoiseSuppressionParmContainer value)
  {
    this.parms = value;
  }
}
