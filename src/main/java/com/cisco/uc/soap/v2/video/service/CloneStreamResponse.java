package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "newStreamId"
})
@XmlRootElement(name = "cloneStreamResponse")
public class CloneStreamResponse {

    // A primitive, so it is always written. A reply that lacks the element would read as 0.
    protected int newStreamId;

    /**
     * Gets the value of the newStreamId property.
     * 
     */
    public int getNewStreamId() {
        return newStreamId;
    }

    /**
     * Sets the value of the newStreamId property.
     * 
     */
    public void setNewStreamId(int value) {
        this.newStreamId = value;
    }

}
