package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads the fields directly, so the field names become the element names and propOrder must
 * name each field exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "attemptVideoWithHandsetCalls"
})
@XmlRootElement(name = "attemptVideoWithHandsetCalls")
public class AttemptVideoWithHandsetCalls {

    @XmlElement(required = true)
    protected String clientId;
    // This is a primitive, so a missing element reads as false and the value is always written
    // out.
    protected boolean attemptVideoWithHandsetCalls;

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
     * Gets the value of the attemptVideoWithHandsetCalls property.
     * 
     */
    public boolean isAttemptVideoWithHandsetCalls() {
        return attemptVideoWithHandsetCalls;
    }

    /**
     * Sets the value of the attemptVideoWithHandsetCalls property.
     * 
     */
    public void setAttemptVideoWithHandsetCalls(boolean value) {
        this.attemptVideoWithHandsetCalls = value;
    }

}
