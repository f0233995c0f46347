package com.cisco.uc.soap.v2.phone.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for onCallParked. The field names are the XML element names, and propOrder sets their
 * order on the wire and must name every field. Adding a field means adding it to propOrder as
 * well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "conversationId",
    "parkedToNumber"
})
@XmlRootElement(name = "onCallParked")
public class OnCallParked {

    // This is a primitive, so it is always sent. If it is missing on input it reads as 0, which
    // looks the same as a real 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String conversationId;
    // Like the other required strings, nothing here checks this value, so null passes through the
    // setter.
    @XmlElement(required = true)
    protected String parkedToNumber;

    /**
     * Gets the value of the sequenceNumber property.
     * 
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     * 
     */
    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the conversationId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the value of the conversationId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }

    /**
     * Gets the value of the parkedToNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParkedToNumber() {
        return parkedToNumber;
    }

    /**
     * Sets the value of the parkedToNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setParkedToNumber(String value) {
        this.parkedToNumber = value;
    }

}
