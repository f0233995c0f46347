/*
 * Response body for getEventsByType. Each Event in the list maps to a repeated events element, in
 * arrival order.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.communicationhistory.types.Event;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper holding the events returned by getEventsByType, as repeated events elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "events"
})
@XmlRootElement(name = "getEventsByTypeResponse")
public class GetEventsByTypeResponse {

    // Null until getEvents or unmarshalling fills it; a response with no events leaves it null.
    protected List<Event> events;

    /**
     * Gets the value of the events property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the events property.
     * 
     */
    public List<Event> getEvents() {
        // Creating the list on first access means callers never get null and can add events
        // directly, for example when building a response.
        if (events == null) {
            events = new ArrayList<Event>();
        }
        return this.events;
    }

}
