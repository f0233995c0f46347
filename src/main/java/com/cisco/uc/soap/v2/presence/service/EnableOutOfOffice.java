/*
 * JAXB request wrapper for enableOutOfOffice, carrying a client id and a status string in that XML
 * order.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "status"
})
@XmlRootElement(name = "enableOutOfOffice")
public class EnableOutOfOffice {

    @XmlElement(required = true)
    protected String clientId;
    // status is a plain String, so JAXB passes any text through without checking it against a set
    // of values.
    @XmlElement(required = true)
    protected String status;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

}
