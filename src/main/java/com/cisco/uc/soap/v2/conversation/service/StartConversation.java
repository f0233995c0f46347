/*
 * Holds the body of a startConversation request as a JAXB root element bound by field. Only
 * clientId is marked required. Participants and the conversation config may be absent. Elements
 * are written in propOrder: client, participants, then config.
 */
package com.cisco.uc.soap.v2.conversation.service;

import com.cisco.uc.soap.v2.conversation.types.ConversationConfigType;
import com.cisco.uc.soap.v2.conversation.types.Participant;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "participants",
    "conversationConfig"
})
@XmlRootElement(name = "startConversation")
public class StartConversation {

    @XmlElement(required = true)
    protected String clientId;
    // A repeated element, one entry per participant; with no setter, it is filled through
    // getParticipants() or directly by the field-access binding.
    protected List<Participant> participants;
    protected ConversationConfigType conversationConfig;
	
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String value) {
		this.clientId = value;
	}

    // Lazily creates an empty list, so callers can add participants without a null check; an
    // absent element leaves the list empty.
    public List<Participant> getParticipants() {
        if (participants == null) {
            participants = new ArrayList<Participant>();
        }
        return this.participants;
    }
	
    public ConversationConfigType getConversationConfig() {
		return conversationConfig;
	}
	public void setConversationConfig(ConversationConfigType value) {
		this.conversationConfig = value;
	}

}
