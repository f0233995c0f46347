package com.cisco.uc.soap.v2.presence.service;

import com.cisco.uc.soap.v2.presence.types.PresenceState;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding is by field. propOrder fixes the wire order as clientId, state, message, persistent, and
 * each new field must be added to that list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"clientId",
	"state",
	"message",
	"persistent"
})
@XmlRootElement(name = "setPresence")
public class SetPresence {

    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected PresenceState state;
    // The message element must be present, but an empty string satisfies that. The setter accepts
    // null without complaint.
    @XmlElement(required = true)
    protected String message;
    // This is a primitive, so a missing persistent element leaves it false. It can never be null.
    protected boolean persistent;

    /**
	 * Gets the value of the clientId property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 */
    public String getClientId() {
        return clientId;
    }

    /**
	 * Sets the value of the clientId property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
	 * Gets the value of the state property.
	 * @return
	 *     possible object is
	 *     {@link PresenceState }
	 */
    public PresenceState getState() {
        return state;
    }

    /**
	 * Sets the value of the state property.
	 * @param value
	 *     allowed object is
	 *     {@link PresenceState }
	 */
    public void setState(PresenceState value) {
        // No null check is made here, so the required state is enforced only through the schema.
        this.state = value;
    }

    /**
	 * Gets the value of the message property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 */
    public String getMessage() {
        return message;
    }

    /**
	 * Sets the value of the message property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
	 * Gets the value of the persistent property.
	 */
    public boolean isPersistent() {
        return persistent;
    }

    /**
	 * Sets the value of the persistent property.
	 */
    public void setPersistent(boolean value) {
        this.persistent = value;
    }

}
