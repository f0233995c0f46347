package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageContent;

import java.util.ArrayList;
import java.util.List;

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
@XmlType(name = "", propOrder = { "clientId", "participantUris", "inviteMessage" })
@XmlRootElement(name = "sendWebConferenceInvites")
public class SendWebConferenceInvites {

    @XmlElement(required = true)
    protected String clientId;
    // Has no setter; the list is filled through getParticipantUris or directly by JAXB. Even
    // though the element is required, an empty list produces no participantUris elements.
    @XmlElement(required = true)
    protected List<String> participantUris;
    // The invite message is stored without copying, so changes made after setting it are sent too.
    @XmlElement(required = true)
    protected InstantMessageContent inviteMessage;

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
     * Gets the value of the participantUris property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the participantUris property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getParticipantUris().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getParticipantUris() {
        // Created on first access, so the getter never returns null. Later calls return the same
        // live list, and changes to it go straight into the request.
        if (participantUris == null) {
            participantUris = new ArrayList<String>();
        }
        return this.participantUris;
    }

    /**
     * Gets the value of the inviteMessage property.
     * 
     * @return possible object is {@link InstantMessageContent }
     * 
     */
    public InstantMessageContent getInviteMessage() {
        return inviteMessage;
    }

    /**
     * Sets the value of the inviteMessage property.
     * 
     * @param value
     *            allowed object is {@link InstantMessageContent }
     * 
     */
    public void setInviteMessage(InstantMessageContent value) {
        this.inviteMessage = value;
    }

}
