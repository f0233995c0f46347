package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A Subscribe message request.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "clientId")
@XmlRootElement(name = "subscribe")
public class Subscribe {
    /**
     * The client id associated with the IM client.
     * 
     */
    @XmlElement(required = true)
    protected String clientId;    

    /**
     * Get the value of clientId.
     * 
     * @return value of clientId.
     */
    public String getClientId() {
        // Bound by field access. clientId is the only element, and required=true is enforced only
        // when schema validation is on.
        return clientId;
    }

    /**
     * Set the value for clientId.
     * 
     * @param value
     *            new value for the clientId.
     */
    public void setClientId(String value) {
        // Renaming the field breaks propOrder.
        this.clientId = value;
    }   
}
