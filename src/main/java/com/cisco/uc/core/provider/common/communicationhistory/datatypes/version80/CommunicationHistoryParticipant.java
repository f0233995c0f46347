/*
 * Holds a version 8.0 participant, whose media map already stores CommunicationHistoryMediaData
 * objects of this 8.0 package; after JAXB fills the fields they are read only through getters.
 * convertToVersion81 builds the current participant from it. It copies the ids and display name.
 * It then converts each media entry with that entry's own convertToVersion81 before putting it
 * into the new participant's map.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes.version80;

import com.cisco.uc.core.common.CommunicationTypeCore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A participant of a version 8.0 communication history event, as read from an 8.0 file: its ids,
 * display name and one media data entry per media type.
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
     * The unqualified CommunicationHistoryMediaData here resolves to the class in this 8.0
     * package, not the one the current participant stores, which is why every entry is converted.
     */
    private HashMap<CommunicationTypeCore, CommunicationHistoryMediaData> mediaData = new HashMap<CommunicationTypeCore, CommunicationHistoryMediaData>();

    public String getParticipantId() {
        return participantId;
    }

    public String getContactId() {
        return contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public HashMap<CommunicationTypeCore, CommunicationHistoryMediaData> getMediaData() {
        return mediaData;
    }

    @Override
    public String toString() {
        return "Participant ID: " + participantId + "; Contact ID: " + contactId + "; Display Name: " + displayName + "; Media Data: " + mediaData;
    }

    /**
     * Copies the ids, the display name and each media data entry (converted) to a version 8.1
     * participant.
     */
    public com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant convertToVersion81() {
        com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant version81 = new com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant(participantId);
        version81.setContactId(contactId);
        version81.setDisplayName(displayName);
        for (Map.Entry<CommunicationTypeCore, CommunicationHistoryMediaData> entry : mediaData.entrySet()) {
            // Puts into the live map returned by getMediaData rather than calling addMediaData, so
            // the converted object is stored as is; a null value in this map would throw
            // NullPointerException at this call.
            version81.getMediaData().put(entry.getKey(), entry.getValue().convertToVersion81());
        }
        return version81;
    }
}
