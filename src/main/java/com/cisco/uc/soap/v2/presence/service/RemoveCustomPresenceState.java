package com.cisco.uc.soap.v2.presence.service;

import com.cisco.uc.soap.v2.presence.types.PresenceState;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "state",
    "message"
})
@XmlRootElement(name = "removeCustomPresenceState")
public class RemoveCustomPresenceState {

    // Request bean for removeCustomPresenceState. With FIELD access, JAXB reads and writes these
    // fields directly, so the XML element names come from the field names and are unaffected by
    // the accessors. propOrder fixes the element order to clientId, state, message. required only
    // marks the elements as mandatory in the schema; each field is null until it is set or
    // unmarshalled.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected PresenceState state;
    @XmlElement(required = true)
    protected String message;

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link PresenceState }
     *     
     */
    public PresenceState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link PresenceState }
     *     
     */
    public void setState(PresenceState value) {
        this.state = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

}
