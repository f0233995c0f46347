/*
 * JAXB complex type pairing a PresenceState with a free-text message, marshalled state first and
 * then message; both elements are required in the schema.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomPresenceState", propOrder = {
    "state",
    "message"
})
public class CustomPresenceState {
    
    // Setters accept any value, including null, without checks, so keeping both fields populated
    // before marshalling falls to the caller.
    @XmlElement(required = true)
    protected com.cisco.uc.soap.v2.presence.types.PresenceState state;
    @XmlElement(required = true)
    protected String message;

    public com.cisco.uc.soap.v2.presence.types.PresenceState getState() {
        return state;
    }

    public void setState(com.cisco.uc.soap.v2.presence.types.PresenceState value) {
        this.state = value;
    }

    
    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }
    
}
