/*
 * JAXB request wrapper for getInstantMessageTranscriptsByEventId. It names one client and one
 * event, marshalled as clientId then eventId.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "eventId"
})
@XmlRootElement(name = "getInstantMessageTranscriptsByEventId")
public class GetInstantMessageTranscriptsByEventId {
 
  @XmlElement(required = true)
  protected String clientId;
  // A single event id as one string, unlike the list-based delete and mark requests. Both fields
  // stay null until set.
  @XmlElement(required = true)
  protected String eventId;
  
  public String getClientId() {
      return this.clientId;
  }
  
  public void setClientId(String value) {
      this.clientId = value;
  }
  
  public String getEventId() {
      return this.eventId;
  }
  
  public void setEventId(String value) {
      this.eventId = value;
  }

}
