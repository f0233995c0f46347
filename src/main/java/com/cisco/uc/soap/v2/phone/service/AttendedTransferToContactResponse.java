package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The reply is matched by this root element name. Fields are read and written directly, not
 * through the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "conversationIdOfTransferCall"
})
@XmlRootElement(name = "attendedTransferToContactResponse")
public class AttendedTransferToContactResponse {

    // Marked required for the schema only; an unset value is not refused here.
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
