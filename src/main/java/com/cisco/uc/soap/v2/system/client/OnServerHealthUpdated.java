/*
 * Request wrapper for the one-way onServerHealthUpdated operation. It holds the sequence number,
 * then the client id, then a required list of ServerHealthInformation entries, written in
 * propOrder order.
 */
package com.cisco.uc.soap.v2.system.client;

import com.cisco.uc.soap.v2.system.types.ServerHealthInformation;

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
    "serverHealthInformation"
})
@XmlRootElement(name = "onServerHealthUpdated")
public class OnServerHealthUpdated {

    // Defaults to 0 when never set, because a primitive cannot be null.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected List<ServerHealthInformation> serverHealthInformation;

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

    // When the field is null, stores a new empty ArrayList, then returns that same list. A
    // never-set list and an empty one therefore look the same to callers, and all changes go
    // through the returned reference.
    public List<ServerHealthInformation> getServerHealthInformation() {
        if (this.serverHealthInformation == null) {
            this.serverHealthInformation = new ArrayList<ServerHealthInformation>();
        }
        return this.serverHealthInformation;
    }

}
