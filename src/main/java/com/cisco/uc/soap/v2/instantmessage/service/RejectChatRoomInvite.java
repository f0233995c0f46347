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
@XmlType(name = "", propOrder = { "clientId", "roomUri", "reason" })
@XmlRootElement(name = "rejectChatRoomInvite")
public class RejectChatRoomInvite {

    // Unlike the password in joinChatRoom, all three elements here are required. Null values are
    // still omitted when marshalling rather than rejected.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String roomUri;
    // Fields are bound directly, so the setters are bypassed during unmarshalling. reason comes
    // last because of propOrder, and renaming a field needs the matching propOrder entry.
    @XmlElement(required = true)
    protected String reason;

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

    /**
     * Gets the value of the reason property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setReason(String value) {
        this.reason = value;
    }

}
