package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds these fields directly, so field names become element names and must match propOrder
 * exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "muteVideoOnAllNewCalls"
})
@XmlRootElement(name = "muteVideoOnAllNewCalls")
public class MuteVideoOnAllNewCalls {

    @XmlElement(required = true)
    protected String clientId;
    // A primitive boolean: always written, and a missing element reads as false.
    protected boolean muteVideoOnAllNewCalls;

    /**
     * Gets the value of the clientId property.
     * 
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the muteVideoOnAllNewCalls property.
     * 
     */
    public boolean isMuteVideoOnAllNewCalls() {
        return muteVideoOnAllNewCalls;
    }

    /**
     * Sets the value of the muteVideoOnAllNewCalls property.
     * 
     */
    public void setMuteVideoOnAllNewCalls(boolean value) {
        this.muteVideoOnAllNewCalls = value;
    }

}
