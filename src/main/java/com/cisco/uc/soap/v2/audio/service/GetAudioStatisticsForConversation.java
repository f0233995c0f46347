package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is an automatically generated file, used to hold the method 
 * parameter values.
 *
 *
 *
 *
 */ 
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "conversationId"
})
@XmlRootElement(name = "getAudioStatisticsForConversation")
public class GetAudioStatisticsForConversation {

    // Elements are written in propOrder order, clientId before conversationId, so reordering that
    // list changes the element sequence on the wire. Each field name is its element name and must
    // match its propOrder entry.
    @XmlElement(required = true)
    protected String clientId;
    // Required only marks the element in a generated schema; without validation a request lacking
    // conversationId still unmarshals, with this field null.
    @XmlElement(required = true)
    protected String conversationId;

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the conversationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the value of the conversationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }

}
