package com.cisco.uc.soap.v2.phone.client;

import com.cisco.uc.soap.v2.phone.types.LineState;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for onLineStateUpdated. The field name line becomes the element name line, which matches
 * the WebParam name in PhoneCallbackListener. Renaming either one breaks that match.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "line"
})
@XmlRootElement(name = "onLineStateUpdated")
public class OnLineStateUpdated {

    // This is a primitive, so it is always written, and an absent element gives 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // The setter keeps the reference as given and neither copies it nor checks it for null.
    @XmlElement(required = true)
    protected LineState line;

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
     * Gets the value of the line property.
     * 
     * @return possible object is {@link LineState }
     * 
     */
    public LineState getLine() {
        return line;
    }

    /**
     * Sets the value of the line property.
     * 
     * @param value allowed object is {@link LineState }
     * 
     */
    public void setLine(LineState value) {
        this.line = value;
    }

}
