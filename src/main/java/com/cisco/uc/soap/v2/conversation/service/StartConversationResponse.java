/*
 * Response to startConversation carrying one required element, the conversation identifier.
 * conversationId is also the name of a field in the unmute, removeParticipants and
 * updateConversationConfig requests.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "conversationId"
})
@XmlRootElement(name = "startConversationResponse")
public class StartConversationResponse {

	@XmlElement(required = true)
    protected String conversationId;
	
	public String getConversationId() {
		return conversationId;
	}
	public void setConversationId(String value) {
		this.conversationId = value;
	}

}
