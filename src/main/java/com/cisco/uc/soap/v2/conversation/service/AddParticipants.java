package com.cisco.uc.soap.v2.conversation.service;

import com.cisco.uc.soap.v2.conversation.types.Participant;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * inviteMessage comes last in propOrder. It is the only element here without required = true, so
 * it may be absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "conversationId",
    "participants",
    "inviteMessage"
})
@XmlRootElement(name = "addParticipants")
public class AddParticipants {

    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String conversationId;
    @XmlElement(required = true)
    protected List<Participant> participants;
    // Optional. When this is null, the element is left out on marshalling, and an absent element
    // unmarshals to null.
    protected String inviteMessage;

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
     * Gets the value of the participants property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the participants property.
     *
     * <p>
     * For example, to add a new item, do as follows.
     * <pre>
     * getParticipants().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Participant }
     *
     *
     */
    public List<Participant> getParticipants() {
        // Never returns null. There is no setter, so callers fill the request by adding to this
        // live list. An empty list is still a valid Java state even though the element is
        // required.
        if (participants == null) {
            participants = new ArrayList<Participant>();
        }
        return this.participants;
    }

    /**
     * Gets the value of the inviteMessage property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getInviteMessage() {
        return inviteMessage;
    }

    /**
     * Sets the value of the inviteMessage property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setInviteMessage(String value) {
        this.inviteMessage = value;
    }
}
