/*
 * JAXB root element for the ringer-device reply. It wraps a single AudioDevice, written as the
 * required device child.
 */
package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.audio.types.AudioDevice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"device"})
@XmlRootElement(name="getRingerDeviceResponse")
public class GetRingerDeviceResponse
{
  // Starts null on a new instance. A null device is left out of the XML despite being required.
  @XmlElement(required=true)
  protected AudioDevice device;
  
  public AudioDevice getDevice()
  {
    return this.device;
  }
  
  public void setDevice(AudioDevice value)
  {
    this.device = value;
  }
}
