/*
 * Request wrapper for the one-way onCapabilitiesUpdated operation. It carries a sequence number,
 * the client id and a list of SystemCapability values, written in that element order.
 */
package com.cisco.uc.soap.v2.system.client;

import com.cisco.uc.soap.v2.system.types.SystemCapability;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "capabilities"
})
@XmlRootElement(name = "onCapabilitiesUpdated")
public class OnCapabilitiesUpdated {

    // Primitive int, so a value that was never set is written as 0 rather than being left out.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected List<SystemCapability> capabilities;

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    // Creates the list on first access and returns the live list, so callers add entries to the
    // returned reference. There is no setter for this field.
    public List<SystemCapability> getCapabilities() {
        if (this.capabilities == null) {
            this.capabilities = new ArrayList<SystemCapability>();
        }
        return this.capabilities;
    }

}
