/*
 * Holds the body of an updateConversationConfig request as a field-bound JAXB root element. It
 * names an existing conversation by conversationId and carries a full ConversationConfigType for
 * it. Children are written as client, conversation, then config. The getters and setters only read
 * and assign, with no validation.
 */
package com.cisco.uc.soap.v2.conversation.service;

import com.cisco.uc.soap.v2.conversation.types.ConversationConfigType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "conversationId",
    "conversationConfig"
})
@XmlRootElement(name = "updateConversationConfig")
public class UpdateConversationConfig {

	@XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String conversationId;
    // Marked required here, unlike the optional conversationConfig of StartConversation, because
    // an update request exists to carry a config.
    @XmlElement(required = true)
    protected ConversationConfigType conversationConfig;
	
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String value) {
		this.clientId = value;
	}
	public String getConversationId() {
		return conversationId;
	}
	public void setConversationId(String value) {
		this.conversationId = value;
	}
	
    public ConversationConfigType getConversationConfig() {
		return conversationConfig;
	}
	public void setConversationConfig(ConversationConfigType value) {
		this.conversationConfig = value;
	}

}
