package com.cisco.uc.soap.v2.conversation.service;

import com.cisco.uc.soap.v2.conversation.types.MediaType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child order as clientId, conversationId, mediaType. With FIELD access, JAXB
 * binds these fields directly and does not go through the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "conversationId",
    "mediaType"
})
@XmlRootElement(name = "addMediaToConversation")
public class AddMediaToConversation {

    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String conversationId;
    // This request takes a single media type, while acceptIncomingConversation takes a list. It is
    // required in the schema, but setMediaType(null) is not rejected.
    @XmlElement(required = true)
    protected MediaType mediaType;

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
     * Gets the value of the mediaType property.
     *
     * @return possible object is {@link MediaType }
     *
     */
    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * Sets the value of the mediaType property.
     *
     * @param value allowed object is {@link MediaType }
     *
     */
    public void setMediaType(MediaType value) {
        this.mediaType = value;
    }
}
