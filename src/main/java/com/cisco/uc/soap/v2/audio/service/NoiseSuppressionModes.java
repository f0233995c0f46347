/*
 * Lists four noise-suppression levels. JAXB writes each one to XML as its constant name.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="NoiseSuppressionModes")
@XmlEnum
public enum NoiseSuppressionModes
{
  LOW_SUPPRESSION,  MODERATE_SUPPRESSION,  HIGH_SUPPRESSION,  VERY_HIGH_SUPPRESSION;
  
  public String value()
  {
    return name();
  }
  
  /**
   * Delegates to valueOf, so matching is exact and case-sensitive. An unknown string throws
   * IllegalArgumentException, and null throws NullPointerException.
   */
  public static NoiseSuppressionModes fromValue(String v)
  {
    return valueOf(v);
  }
}
