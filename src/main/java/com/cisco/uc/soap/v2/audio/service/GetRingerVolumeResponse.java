/*
 * JAXB root element for the ringer-volume reply. It holds one int volume level.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"volumeLevel"})
@XmlRootElement(name="getRingerVolumeResponse")
public class GetRingerVolumeResponse
{
  // A primitive, so it is never absent. An unset instance reports 0 and writes 0 to the XML.
  protected int volumeLevel;
  
  public int getVolumeLevel()
  {
    return this.volumeLevel;
  }
  
  public void setVolumeLevel(int value)
  {
    this.volumeLevel = value;
  }
}
