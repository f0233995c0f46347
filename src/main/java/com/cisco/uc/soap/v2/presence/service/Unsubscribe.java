/*
 * JAXB request payload for the unsubscribe operation, holding one required clientId element; field
 * access means JAXB reads and writes the field directly rather than through the accessors.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId"
})
@XmlRootElement(name = "unsubscribe")
public class Unsubscribe {

    @XmlElement(required = true)
    protected String clientId;
    
    public Unsubscribe() {
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

}
