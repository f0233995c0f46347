package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A SetIsTypingIndicator message request.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientId", "conversationId", "isTyping"})
@XmlRootElement(name = "setIsTypingIndicator")
public class SetIsTypingIndicator {
    /**
     * The client id associated with the IM client.
     *  
     */
    @XmlElement(required = true)
    protected String clientId;
    /**
     * The conversation id associated with this IM conversation.
     *  
     */
    @XmlElement(required = true)
    protected String conversationId;    
    /**
     * Indicates whether or not the user is currently typing.
     */
    protected boolean isTyping;

    /**
     * Get the value of clientId.
     * 
     * @return value of clientId.
     */
    public String getClientId() {
        // JAXB binds fields here. Both clientId and conversationId are required in the schema, but
        // they stay null until set.
        return clientId;
    }

    /**
     * Set the value for clientId.
     * 
     * @param value
     *            new value for the clientId.
     */
    public void setClientId(String value) {
        this.clientId = value;
    }
    
    /**
     * Get the value of conversationId.
     * 
     * @return value of conversationId.
     */
    public String getConversationId() {
        // propOrder fixes the order on the wire as clientId, conversationId, then isTyping; a
        // renamed field must be renamed there too.
        return conversationId;
    }

    /**
     * Set the value for conversationId.
     * 
     * @param value
     *            new value for the conversationId.
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }    

    /**
     * Get the value of isTyping.
     * 
     * @return value of isTyping.
     */
    public boolean isIsTyping() {
        // The doubled prefix follows the bean rule for a boolean property called isTyping. JAXB
        // ignores this getter and takes the element name from the field.
        return isTyping;
    }

    /**
     * Set the value for isTyping.
     * 
     * @param value
     *            new value for the isTyping.
     */
    public void setIsTyping(boolean value) {
        // Because isTyping is a primitive, it is always marshalled, and an absent element
        // unmarshals as false.
        this.isTyping = value;
    }
}
