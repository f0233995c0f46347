package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "staticThrottlingEnabled"
})
@XmlRootElement(name = "enableStaticThrottling")
public class EnableStaticThrottling {

    // required=true only affects the schema. Without a schema set, JAXB accepts null here and
    // simply omits the element.
    @XmlElement(required = true)
    protected String clientId;
    // A primitive, so a missing element reads as false and the value is always written.
    protected boolean staticThrottlingEnabled;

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
     * Gets the value of the staticThrottlingEnabled property.
     * 
     */
    public boolean isStaticThrottlingEnabled() {
        return staticThrottlingEnabled;
    }

    /**
     * Sets the value of the staticThrottlingEnabled property.
     * 
     */
    public void setStaticThrottlingEnabled(boolean value) {
        this.staticThrottlingEnabled = value;
    }

}
