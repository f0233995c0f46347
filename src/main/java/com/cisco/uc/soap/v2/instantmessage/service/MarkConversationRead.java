package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "conversationId" })
@XmlRootElement(name = "markConversationRead")
public class MarkConversationRead {

    // Fields are accessed directly during marshalling and unmarshalling, so these setters are
    // bypassed. Renaming a field also requires updating propOrder, or building the JAXB context
    // fails.
    @XmlElement(required = true)
    protected String clientId;
    // Required is a schema marker only. A null conversationId is omitted from the XML rather than
    // rejected.
    @XmlElement(required = true)
    protected String conversationId;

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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }

}
