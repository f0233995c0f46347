/*
 * JAXB request wrapper for createCustomPresenceState. It carries a client id, a PresenceState
 * value and a message string, and all three are filled through setters before marshalling.
 */
package com.cisco.uc.soap.v2.presence.service;

import com.cisco.uc.soap.v2.presence.types.PresenceState;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML child order as clientId, state, message. Renaming a field without
 * updating this list makes JAXB reject the class mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "state",
    "message"
})
@XmlRootElement(name = "createCustomPresenceState")
public class CreateCustomPresenceState {

    @XmlElement(required = true)
    protected String clientId;

    // Marshalled through PresenceState's own JAXB mapping from the types package.
    @XmlElement(required = true)
    protected PresenceState state;
    
    // Like the other fields, marked required for the schema only; nothing here checks for null or
    // empty text.
    @XmlElement(required = true)
    protected String message;
    
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }


    public PresenceState getState() {
        return state;
    }

    public void setState(PresenceState value) {
        this.state = value;
    }
    
    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
