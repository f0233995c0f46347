/*
 * JAXB complex type describing a presence status: the PresenceState, a text message, the
 * PhoneState, and flags for being in a meeting and for manual setting. Presence embeds it, and its
 * elements marshal in propOrder sequence.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PresenceDetails", propOrder = {
    "presenceState",
    "message",
    "onThePhone",
    "inMeeting",
    "isManual"
})
public class PresenceDetails {
    
    @XmlElement(required = true)
    protected PresenceState presenceState;
    @XmlElement(required = true)
    protected String message;
    @XmlElement(required = true)
    protected PhoneState onThePhone;
    // Primitive flags default to false and are always marshalled, so input that omits them
    // deserializes as false.
    protected boolean inMeeting;
    protected boolean isManual;

    public PresenceState getPresenceState() {
        return presenceState;
    }

    public void setPresenceState(PresenceState value) {
        this.presenceState = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public PhoneState getOnThePhone() {
        return onThePhone;
    }

    public void setOnThePhone(PhoneState value) {
        this.onThePhone = value;
    }

    public boolean isInMeeting() {
        return inMeeting;
    }

    public void setInMeeting(boolean value) {
        this.inMeeting = value;
    }

    // The getter name doubles the prefix because the field itself is named isManual; with field
    // access the XML element name comes from the field, not from this method.
    public boolean isIsManual() {
        return isManual;
    }

    public void setIsManual(boolean value) {
        this.isManual = value;
    }
    
}
