package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "disable"
})
@XmlRootElement(name = "disableVideo")
public class DisableVideo {

    // required=true shapes only the schema. JAXB does not check it unless a schema is set, and a
    // null value just omits the element.
    @XmlElement(required = true)
    protected String clientId;
    // A missing element reads as false.
    protected boolean disable;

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
     * Gets the value of the disable property.
     * 
     */
    public boolean isDisable() {
        return disable;
    }

    /**
     * Sets the value of the disable property.
     * 
     */
    public void setDisable(boolean value) {
        this.disable = value;
    }

}
