/*
 * JAXB request wrapper for markEventsUnread. It holds a client id and a list of event ids to flag
 * as unread, written in that order.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "eventIds"
})
@XmlRootElement(name = "markEventsUnread")
public class MarkEventsUnread {

    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected List<String> eventIds;

    public String getClientId() {
        return this.clientId;
    }
  
  
    public void setClientId(String value) {
        this.clientId = value;
    }
  
  
    // The first call creates an empty list, and later calls return that same live list. Ids are
    // added through it, since there is no setter, and duplicates are not filtered.
    public List<String> getEventIds() {
        if (this.eventIds == null) {
            this.eventIds = new ArrayList<String>();
        }
        return this.eventIds;
    }

}
