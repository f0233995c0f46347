/*
 * JAXB reply wrapper for getEventCounts. It holds a single EventCounts value under the eventCounts
 * element.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.communicationhistory.types.EventCounts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "eventCounts"
})
@XmlRootElement(name = "getEventCountsResponse")
public class GetEventCountsResponse {

    // The schema requires this element, but the field is null until set, and the getter never
    // substitutes a default.
    @XmlElement(required = true)
    protected EventCounts eventCounts;

    public EventCounts getEventCounts() {
        return this.eventCounts;
    }
  
    public void setEventCounts(EventCounts value) {
        this.eventCounts = value;
    }

}
