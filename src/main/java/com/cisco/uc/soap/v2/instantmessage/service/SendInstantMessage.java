package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageContent;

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
@XmlType(name = "", propOrder = { "clientId", "conversationId", "instantMessageContent" })
@XmlRootElement(name = "sendInstantMessage")
public class SendInstantMessage {

    // Required only marks these elements as mandatory in the schema. Any that are left null are
    // dropped from the XML when marshalling.
    @XmlElement(required = true)
    protected String clientId;
    // propOrder sends clientId, then conversationId, then the content. Renaming a field means
    // updating propOrder too, or the JAXB context fails to build.
    @XmlElement(required = true)
    protected String conversationId;
    // The setter stores the caller's object as is, so changing the content after setting it
    // changes what is sent.
    @XmlElement(required = true)
    protected InstantMessageContent instantMessageContent;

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

    /**
     * Gets the value of the instantMessageContent property.
     * 
     * @return possible object is {@link InstantMessageContent }
     * 
     */
    public InstantMessageContent getInstantMessageContent() {
        return instantMessageContent;
    }

    /**
     * Sets the value of the instantMessageContent property.
     * 
     * @param value
     *            allowed object is {@link InstantMessageContent }
     * 
     */
    public void setInstantMessageContent(InstantMessageContent value) {
        this.instantMessageContent = value;
    }

}
