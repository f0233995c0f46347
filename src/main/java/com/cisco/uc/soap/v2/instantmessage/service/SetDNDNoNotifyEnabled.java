package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A SetDNDNoNotifyEnabled message request.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientId", "enabled"})
@XmlRootElement(name = "setDNDNoNotifyEnabled")
public class SetDNDNoNotifyEnabled {
    /**
     * The client id associated with the IM client.
     *  
     */
    @XmlElement(required = true)
    protected String clientId;   
    /**
     * Indicates whether or not the no notification is enabled.
     * An enabled no notification means there will be no popup or notifications appearing in system tray.
     */
    protected boolean enabled;

    /**
     * Get the value of clientId.
     * 
     * @return value of clientId.
     */
    public String getClientId() {
        // JAXB binds the field, not this getter, so this is for Java callers only. The value is
        // null until set, and required=true is only enforced when schema validation is on.
        return clientId;
    }

    /**
     * Set the value for clientId.
     * 
     * @param value
     *            new value for the clientId.
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Get the value of enabled.
     * 
     * @return value of enabled.
     */
    public boolean isEnabled() {
        // Because enabled is a primitive, it is always marshalled, and a message without it
        // unmarshals as false.
        return enabled;
    }

    /**
     * Set the value for enabled.
     * 
     * @param value
     *            new value for the enabled.
     */
    public void setEnabled(boolean value) {
        // The element name comes from the field name, so renaming the field must be matched in
        // propOrder.
        this.enabled = value;
    }
}
