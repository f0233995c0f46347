/*
 * Holds the request wrapper for the onSubscriptionRequest callback, mapping the element's three
 * children to fields that JAXB reads and writes directly, in propOrder order.
 */
package com.cisco.uc.soap.v2.presence.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "contactId" })
@XmlRootElement(name = "onSubscriptionRequest")
public class OnSubscriptionRequest {

    protected int sequenceNumber;
    // Both ids are required elements. sequenceNumber is a primitive, so it is 0 when unset.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String contactId;

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String value) {
        this.contactId = value;
    }

}
