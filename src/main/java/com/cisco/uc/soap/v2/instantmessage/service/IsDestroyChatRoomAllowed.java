package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "roomUri" })
@XmlRootElement(name = "isDestroyChatRoomAllowed")
public class IsDestroyChatRoomAllowed {

    // Fields are bound directly under field access, so unmarshalling never calls these setters.
    // Logic added to a setter will not run for parsed requests.
    @XmlElement(required = true)
    protected String clientId;
    // Required marks the element as mandatory in the schema only. A null value is left out when
    // marshalling, not rejected.
    @XmlElement(required = true)
    protected String roomUri;

    /**
     * Gets the value of the clientId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the roomUri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRoomUri() {
        return roomUri;
    }

    /**
     * Sets the value of the roomUri property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRoomUri(String value) {
        this.roomUri = value;
    }

}
