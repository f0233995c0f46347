/*
 * JAXB request wrapper for getEventCounts that holds only a client id. The schema marks the id
 * required, but the setter stores any value, null included.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId"
})
@XmlRootElement(name = "getEventCounts")
public class GetEventCounts {
    @XmlElement(required = true)
    protected String clientId;
    
    public String getClientId() {
        return this.clientId;
    }
  
    public void setClientId(String value) {
        this.clientId = value;
    }
	
}
