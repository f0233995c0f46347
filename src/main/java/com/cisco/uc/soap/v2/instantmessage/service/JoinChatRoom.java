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
@XmlType(name = "", propOrder = { "clientId", "roomUri", "password" })
@XmlRootElement(name = "joinChatRoom")
public class JoinChatRoom {

    // Required only marks clientId and roomUri as mandatory in the schema. A null field is omitted
    // when marshalling, not rejected. Setters are bypassed because fields are bound directly.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String roomUri;
    // Without required, this element is optional, and a null password is left out of the request
    // entirely. Wire order follows propOrder, so password always comes last.
    protected String password;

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
     * Gets the value of the password property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPassword(String value) {
        this.password = value;
    }

}
