/*
 * Holds a version 7 participant, in which each media type maps straight to one address string;
 * after JAXB fills the fields they are read only through getters. convertToVersion81 turns it into
 * the current participant. It copies the ids and display name. Each address then becomes a media
 * data entry that uses the participant's own display name. For example, an entry with address
 * "1000" becomes a media data entry with address "1000" and this participant's displayName.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes.version7;

import com.cisco.uc.core.common.CommunicationTypeCore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A participant of a version 7 communication history event, as read from a version 7 file: its
 * ids, display name and one address per media type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CommunicationHistoryParticipant implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "participantId", required = false)
    private String participantId = "";

    @XmlAttribute(name = "contactId", required = false)
    private String contactId = "";

    @XmlAttribute(name = "displayName", required = false)
    private String displayName = "";

    /**
     * Values are bare addresses, whereas the current participant stores a
     * CommunicationHistoryMediaData per type; getMediaData returns this live map.
     */
    private HashMap<CommunicationTypeCore, String> mediaData = new HashMap<CommunicationTypeCore, String>();

    public String getParticipantId() {
        return participantId;
    }

    public String getContactId() {
        return contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public HashMap<CommunicationTypeCore, String> getMediaData() {
        return mediaData;
    }

    @Override
    public String toString() {
        return "Participant ID: " + participantId + "; Contact ID: " + contactId + "; Display Name: " + displayName + "; Media Data: " + mediaData;
    }

    /**
     * Copies the ids and display name to a version 8.1 participant, with one media data entry per
     * address, named with the display name.
     */
    public com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant convertToVersion81() {
        com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant version81 = new com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant(participantId);
        version81.setContactId(contactId);
        version81.setDisplayName(displayName);
        for (Map.Entry<CommunicationTypeCore, String> entry : mediaData.entrySet()) {
            // addMediaData builds a fresh media data object for each entry and replaces nothing,
            // since each type appears at most once in this map.
            version81.addMediaData(entry.getKey(), entry.getValue(), displayName);
        }
        return version81;
    }
}
