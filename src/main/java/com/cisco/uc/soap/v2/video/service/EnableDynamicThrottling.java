package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields, not the accessors, so renaming a field renames its element and breaks
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "dynamicThrottlingEnabled"
})
@XmlRootElement(name = "enableDynamicThrottling")
public class EnableDynamicThrottling {

    @XmlElement(required = true)
    protected String clientId;
    // A primitive boolean: it is always marshalled, and a missing element unmarshals as false.
    protected boolean dynamicThrottlingEnabled;

    /**
     * Gets the value of the clientId property.
     * 
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the dynamicThrottlingEnabled property.
     * 
     */
    public boolean isDynamicThrottlingEnabled() {
        return dynamicThrottlingEnabled;
    }

    /**
     * Sets the value of the dynamicThrottlingEnabled property.
     * 
     */
    public void setDynamicThrottlingEnabled(boolean value) {
        this.dynamicThrottlingEnabled = value;
    }

}
