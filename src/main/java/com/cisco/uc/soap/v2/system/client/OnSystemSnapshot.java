/*
 * Request wrapper for the one-way onSystemSnapshot operation. It bundles into one message the
 * three collections that the capabilities, server-health and service-information updates each
 * carry separately, together with a sequence number and client id. Elements are written in
 * propOrder order, and only clientId is marked required.
 */
package com.cisco.uc.soap.v2.system.client;

import com.cisco.uc.soap.v2.system.types.ServerHealthInformation;
import com.cisco.uc.soap.v2.system.types.ServiceInformation;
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
    "capabilities",
    "serverHealthInformation",
    "serviceInformations"
})
@XmlRootElement(name = "onSystemSnapshot")
public class OnSystemSnapshot {

    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // None of the three lists is marked required, so a snapshot may leave out any of them. Each
    // getter below creates an empty list on demand.
    protected List<SystemCapability> capabilities;
    protected List<ServerHealthInformation> serverHealthInformation;
    protected List<ServiceInformation> serviceInformations;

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

    // Uses the same lazy creation as the other getters: the first call on a null field stores a
    // new ArrayList, and later calls return that instance.
    public List<SystemCapability> getCapabilities() {
        if (this.capabilities == null) {
            this.capabilities = new ArrayList<SystemCapability>();
        }
        return this.capabilities;
    }

    public List<ServerHealthInformation> getServerHealthInformation() {
        if (this.serverHealthInformation == null) {
            this.serverHealthInformation = new ArrayList<ServerHealthInformation>();
        }
        return this.serverHealthInformation;
    }

    public List<ServiceInformation> getServiceInformations() {
        if (this.serviceInformations == null) {
            this.serviceInformations = new ArrayList<ServiceInformation>();
        }
        return this.serviceInformations;
    }

}
