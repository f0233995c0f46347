package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Matched on the wire by the root element name attendedTransferToNumberResponse; JAXB fills the
 * field directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "conversationIdOfTransferCall"
})
@XmlRootElement(name = "attendedTransferToNumberResponse")
public class AttendedTransferToNumberResponse {

    // Schema-only requirement: a reply lacking this element still unmarshals, leaving the field
    // null.
    @XmlElement(required = true)
    protected String conversationIdOfTransferCall;

    /**
     * Gets the value of the conversationIdOfTransferCall property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConversationIdOfTransferCall() {
        return conversationIdOfTransferCall;
    }

    /**
     * Sets the value of the conversationIdOfTransferCall property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConversationIdOfTransferCall(String value) {
        this.conversationIdOfTransferCall = value;
    }

}
