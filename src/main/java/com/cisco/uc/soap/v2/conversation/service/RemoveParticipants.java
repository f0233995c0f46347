/*
 * Holds the body of a removeParticipants request as a JAXB root element. Because access is by
 * field, the binding reads and writes the four fields directly, ignoring the getters and setters.
 * They appear in the XML in the propOrder sequence: client, conversation, participant ids, then
 * the optional reason.
 */
package com.cisco.uc.soap.v2.conversation.service;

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
    "conversationId",
    "participantIds",
    "reason"
})
@XmlRootElement(name = "removeParticipants")
public class RemoveParticipants {

    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String conversationId;
    @XmlElement(required = true)
    protected List<String> participantIds;
    // The only field here not marked required, so it may stay null and be left out of the XML.
    protected String reason;
	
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

    // Creates the list on first access, so this never returns null. With no setter, callers add
    // ids to the returned list itself, for example getParticipantIds().add(id).
    public List<String> getParticipantIds() {
        if (participantIds == null) {
            participantIds = new ArrayList<String>();
        }
        return this.participantIds;
    }
	
	public String getReason() {
		return reason;
	}
	public void setReason(String value) {
		this.reason = value;
	}
	
}
