package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "allowed" })
@XmlRootElement(name = "isDestroyChatRoomAllowedResponse")
public class IsDestroyChatRoomAllowedResponse {

    // This is a primitive, so an absent element unmarshals as false. Callers cannot tell a missing
    // answer from a denial.
    protected boolean allowed;

    /**
     * Gets the value of the allowed property.
     * 
     */
    public boolean isAllowed() {
        return allowed;
    }

    /**
     * Sets the value of the allowed property.
     * 
     */
    public void setAllowed(boolean value) {
        this.allowed = value;
    }

}
