/*
 * Holds the request body of the heartbeat operation. The listener interface names this class as
 * that operation's request wrapper, so the call's one clientId argument travels in this single
 * field.
 */
package com.cisco.uc.soap.v2.system.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId"
})
@XmlRootElement(name = "heartbeat")
public class Heartbeat {

    // Marked required, so the schema element must be present in a message, although the Java field
    // itself starts as null until it is set.
    @XmlElement(required = true)
    protected String clientId;

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

}
