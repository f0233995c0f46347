/*
 * Request wrapper for the one-way onServiceInformationUpdated operation. It holds a sequence
 * number, the client id and a list of ServiceInformation values.
 */
package com.cisco.uc.soap.v2.system.client;

import com.cisco.uc.soap.v2.system.types.ServiceInformation;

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
    "serviceInformations"
})
@XmlRootElement(name = "onServiceInformationUpdated")
public class OnServiceInformationUpdated {

    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // Unlike the lists in the capabilities and server-health wrappers, this list is not marked
    // required, so the element may be missing from a message.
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

    // Returns the stored list, first creating an empty one if the field is null. Change the
    // message content by modifying the returned list.
    public List<ServiceInformation> getServiceInformations() {
        if (this.serviceInformations == null) {
            this.serviceInformations = new ArrayList<ServiceInformation>();
        }
        return this.serviceInformations;
    }

}
