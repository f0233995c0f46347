/*
 * JAXB request wrapper for getEvents. It carries a client id plus the paging values offset and
 * maxRecords, marshalled in that order.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "offset",
    "maxRecords"
})
@XmlRootElement(name = "getEvents")
public class GetEvents {

    @XmlElement(required = true)
    protected String clientId;
    // offset and maxRecords are primitive ints, so they are always marshalled and read 0 when
    // never set. This class stores any value, negative ones included, without checks.
    protected int offset;
    protected int maxRecords;

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    public int getMaxRecords() {
        return this.maxRecords;
    }

    public void setMaxRecords(int value) {
        this.maxRecords = value;
    }

}
