/*
 * JAXB request wrapper for the clearToDerivedPresence operation, carrying only the client id.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the field directly rather than through the getter and
 * setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId"
})
@XmlRootElement(name = "clearToDerivedPresence")
public class ClearToDerivedPresence {

    // required = true marks the element mandatory in the schema mapping. The setter itself still
    // accepts null.
    @XmlElement(required = true)
    protected String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

}
