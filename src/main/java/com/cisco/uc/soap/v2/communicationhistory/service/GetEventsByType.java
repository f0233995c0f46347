/*
 * JAXB request wrapper for getEventsByType. It matches the getEvents request except for a required
 * EventType filter placed between the client id and the paging values, following propOrder.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.communicationhistory.types.EventType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "type",
    "offset",
    "maxRecords"
})
@XmlRootElement(name = "getEventsByType")
public class GetEventsByType {

    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected EventType type;
    // Primitive paging values default to 0 and are always marshalled, whether or not they were
    // set. No range is checked here, so any int, including a negative one, is sent as given.
    protected int offset;
    protected int maxRecords;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public EventType getType() {
        return type;
    }

    public void setType(EventType value) {
        this.type = value;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    public int getMaxRecords() {
        return maxRecords;
    }

    public void setMaxRecords(int value) {
        this.maxRecords = value;
    }

}
