/*
 * Holds one communication history entry in the version 8.0 layout, binds it to XML through field
 * annotations, and converts it to the 8.1 event type. Read and deleted are kept as two independent
 * flags, and the entry also records a room URI, a multi-user chat flag and a last-read time. The
 * participant list is guarded by locking the list object: the add and remove methods lock it while
 * they edit it in place, and the getter hands out a synchronized copy. Two events are equal
 * exactly when their event IDs are equal, and hashCode follows the same rule.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes.version80;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
public class CommunicationHistoryEvent implements Serializable {

    /**
     * Stream identifier for Java serialization of this class. Streams written under another value
     * cannot be read back.
     */
    private static final long serialVersionUID = -5550038149190915523L;
    @XmlAttribute(name = "id")
    private String eventID;
    /**
     * When the attribute is missing on read, the flag keeps the constructor value false; the same
     * holds for isDeleted and isMultiUserChat.
     */
    @XmlAttribute(name = "isRead", required = false)
    private boolean isRead;
    @XmlAttribute(name = "isDeleted", required = false)
    private boolean isDeleted;
    @XmlAttribute(name = "eType")
    private CommunicationHistoryEventType eventType;
    /**
     * conversationID is not in the XML, so an unmarshalled event keeps the constructor value
     * "Unknown".
     */
    @XmlTransient
    private String conversationID;
    // This is the date of when the call started receiving/sending.
    @XmlAttribute(name = "time")
    private long dateTime;
    // This is the total duration the call was active (talking).
    @XmlAttribute(name = "duration")
    private long duration;
    @XmlAttribute(name = "cType")
    private CommunicationTypeCore contentType;
    @XmlAttribute(name = "sender")
    private String sender;
    private String initiatorParticipantID;
    @XmlTransient
    private String dialogUri;
    /**
     * The description travels in XML as the subject attribute, unlike the transient dialog and
     * transcript URIs.
     */
    @XmlAttribute(name = "subject")
    private String description;
    private CommunicationHistoryParticipant localParticipant;
    @XmlElement(name = "participant")
    @XmlElementWrapper(name = "participants")
    private List<CommunicationHistoryParticipant> participants;
    @XmlTransient
    private boolean save;
    private boolean containsEventTypeDetails;
    // The Disposition.
    @XmlAttribute(name = "disp")
    private CommunicationHistoryEventDisposition disposition;
    @XmlTransient
    private String transcriptUri;
    /**
     * Apart from localParticipant, this is the only field the constructor leaves null, so
     * getRoomUri may return null and convertToVersion81 passes that null on.
     */
    @XmlAttribute(name = "roomUri", required = false)
    private String roomUri;
    @XmlAttribute(name = "isMultiUserChat", required = false)
    private boolean isMultiUserChat;
    /**
     * The constructor does not touch this field. An event read from XML without the attribute
     * keeps "Unknown".
     */
    @XmlAttribute(name = "callbackNumber", required = false)
    private String callbackNumber = "Unknown";
    /**
     * Zero until set or read from XML. It is copied unchanged into the 8.1 event.
     */
    @XmlAttribute(name = "lastReadTime", required = false)
    private long lastReadTime;

    public CommunicationHistoryEvent() {
        this.contentType = CommunicationTypeCore.UNKNOWN;
        this.conversationID = "Unknown";
        // Defaults to the moment of construction, in milliseconds since the epoch. A time
        // attribute in the XML replaces it.
        this.dateTime = new Date().getTime();
        this.description = ""; //$NON-NLS-1$
        this.dialogUri = ""; //$NON-NLS-1$
        this.disposition = CommunicationHistoryEventDisposition.PLACED;
        this.duration = 0;
        this.eventID = ""; //$NON-NLS-1$
        this.isRead = false;
        this.isDeleted = false;
        this.eventType = CommunicationHistoryEventType.CONVERSATION;
        this.localParticipant = null;
        // The add and remove methods lock this list object. A list swapped in by setParticipants
        // becomes the new lock.
        this.participants = new LinkedList<CommunicationHistoryParticipant>();
        this.save = true;
        this.containsEventTypeDetails = false;
        this.sender = "Unknown";
        this.initiatorParticipantID = ""; //$NON-NLS-1$
        this.isMultiUserChat = false;
        this.transcriptUri = ""; //$NON-NLS-1$
        this.lastReadTime = 0;
    }

    public String getEventID() {
        return this.eventID;
    }

    public void setEventID(final String eventID) {
        this.eventID = eventID;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setRead(final boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isDeleted() {
        return this.isDeleted;
    }

    public void setDeleted(final boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isMultiUserChat() {
        return this.isMultiUserChat;
    }

    public void setMultiUserChat(final boolean isMultiUserChat) {
        this.isMultiUserChat = isMultiUserChat;
    }

    public long getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(final long dateTime) {
        this.dateTime = dateTime;
    }

    public CommunicationTypeCore getContentType() {
        return this.contentType;
    }

    public void setContentType(final CommunicationTypeCore contentType) {
        this.contentType = contentType;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(final String sender) {
        this.sender = sender;
    }

    public String getInitiatorParticipantID() {
        return this.initiatorParticipantID;
    }

    public void setInitiatorParticipantID(final String initiatorParticipantID) {
        this.initiatorParticipantID = initiatorParticipantID;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public List<CommunicationHistoryParticipant> getParticipants() {
        // Returns a new synchronized LinkedList holding the current elements. Callers can add to
        // or remove from it without changing this event, but the participant objects themselves
        // are shared.
        return Collections.synchronizedList(new LinkedList<CommunicationHistoryParticipant>(this.participants));
    }

    public void setParticipants(final List<CommunicationHistoryParticipant> participants) {
        // A null list is ignored and the current one kept. Otherwise the caller's own list becomes
        // the event's list, so later changes the caller makes to it show up in this event.
        if (null != participants) {
            synchronized (participants) {
                this.participants = participants;
            }
        }
    }

    public void addParticipants(final List<CommunicationHistoryParticipant> newParticipants) {
        if (null != newParticipants) {
            // Holds the list lock across the whole batch. The nested lock taken by addParticipant
            // is the same reentrant monitor, so it does not block.
            synchronized (this.participants) {
                for (final CommunicationHistoryParticipant participant : newParticipants) {
                    addParticipant(participant);
                }
            }
        }
    }

    /**
     * Null is ignored. If indexOf finds an element equal to the argument (by the participant's
     * equals), the first such element is overwritten in place; otherwise the participant is
     * appended. Example: adding P and then an equal P2 leaves one element, P2, at P's position.
     */
    public void addParticipant(final CommunicationHistoryParticipant participant) {
        if (null != participant) {
            synchronized (this.participants) {
                final int index = this.participants.indexOf(participant);
                if (index >= 0) {
                    this.participants.set(index, participant);
                } else {
                    this.participants.add(participant);
                }
            }
        }
    }

    public void removeParticipants(final List<CommunicationHistoryParticipant> newParticipants) {
        if (null != newParticipants) {
            // Holds the list lock for the whole batch, calling removeParticipant for each entry.
            // That call re-enters the same monitor.
            synchronized (this.participants) {
                for (final CommunicationHistoryParticipant participant : newParticipants) {
                    removeParticipant(participant);
                }
            }
        }
    }

    public void removeParticipant(final CommunicationHistoryParticipant participant) {
        if (null != participant) {
            synchronized (this.participants) {
                // remove(Object) drops only the first element equal to the argument. A null
                // participant is ignored before this point.
                if (this.participants.contains(participant)) {
                    this.participants.remove(participant);
                }
            }
        }
    }

    public boolean isSave() {
        return this.save;
    }

    public void setSave(final boolean save) {
        this.save = save;
    }

    public boolean containsEventTypeDetails() {
        return this.containsEventTypeDetails;
    }

    public void setContainsEventTypeDetails(final boolean containsEventTypeDetails) {
        this.containsEventTypeDetails = containsEventTypeDetails;
    }

    public CommunicationHistoryEventDisposition getDisposition() {
        return this.disposition;
    }

    public void setDisposition(final CommunicationHistoryEventDisposition disposition) {
        this.disposition = disposition;
    }

    public String getCallbackNumber() {
        return this.callbackNumber;
    }

    public void setCallbackNumber(final String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }

    public long getLastReadTime() {
        return this.lastReadTime;
    }

    public void setLastReadTime(final long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    @Override
    public int hashCode() {
        // Depends on eventID alone, matching equals. The result is 31 + eventID.hashCode(), or 31
        // when eventID is null.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.eventID == null) ? 0 : this.eventID.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses an exact class comparison, so an instance of a subclass is never equal to a plain
        // event, even with the same ID.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CommunicationHistoryEvent other = (CommunicationHistoryEvent) obj;
        // Two null IDs count as equal; otherwise String.equals decides. Read flags, times and
        // participants play no part, so events that differ only in those are equal.
        if (this.eventID == null) {
            if (other.eventID != null) {
                return false;
            }
        }
        else if (!this.eventID.equals(other.eventID)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Builds one line of text, including both flags and the last-read time. The disposition is
        // skipped when null, and each participant is added in its own bracket.
        final StringBuilder result = new StringBuilder();
        result.append("CHS Event");
        result.append(" Event ID: " + this.eventID);
        result.append(" IsRead: " + this.isRead);
        result.append(" IsDeleted: " + this.isDeleted);
        result.append("; Conversation ID: " + this.conversationID);
        result.append("; Sender: " + this.sender);
        result.append("; Initiator Participant ID" + this.initiatorParticipantID); //$NON-NLS-1$
        result.append("; Date: " + this.dateTime);
        result.append("; Duration: " + this.duration);
        result.append("; Content Type: " + this.contentType);
        result.append("; Dialog Uri: " + this.dialogUri);
        result.append("; Description: " + this.description);
        result.append("; Callback Number: " + this.callbackNumber);
        result.append("; Save?: " + this.save);
        if (this.disposition != null) {
            result.append("; Disposition: " + this.disposition.toString());
        }
        if (this.participants != null && this.participants.size() > 0) {
            for (final CommunicationHistoryParticipant participant : this.participants) {
                result.append("; [participant: " + participant + "]");
            }
        }
        result.append(" Transcript Uri: " + this.transcriptUri);
        result.append(" Last Read Time: " + this.lastReadTime);

        return result.toString();
    }

    public String getDialogUri() {
        return this.dialogUri;
    }

    public void setDialogUri(final String dialogUri) {
        this.dialogUri = dialogUri;
    }

    public String getRoomUri() {
        return this.roomUri;
    }

    public void setRoomUri(final String roomUri) {
        this.roomUri = roomUri;
    }

    public String getTranscriptUri() {
        return this.transcriptUri;
    }

    public void setTranscriptUri(final String transcriptUri) {
        this.transcriptUri = transcriptUri;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public String getConversationID() {
        return this.conversationID;
    }

    public void setConversationID(final String conversationID) {
        this.conversationID = conversationID;
    }

    public CommunicationHistoryParticipant getLocalParticipant() {
        return this.localParticipant;
    }

    public void setLocalParticipant(final CommunicationHistoryParticipant localParticipant) {
        this.localParticipant = localParticipant;
    }

    public CommunicationHistoryEventType getEventType() {
        return this.eventType;
    }

    public void setEventType(final CommunicationHistoryEventType eventType) {
        this.eventType = eventType;
    }

    /**
     * Map the event to a 8.1 one.
     * 
     * @return The new event
     */
    public com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent convertToVersion81() {
        // Creates a new 8.1 event and fills it setter by setter. Anything not set below, such as
        // the conversation ID, keeps the 8.1 constructor's value.
        final com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent version81 = new com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent();
        version81.setCallbackNumber(this.callbackNumber);
        version81.setContainsEventTypeDetails(this.containsEventTypeDetails);
        version81.setContentType(this.contentType);
        version81.setDateTime(this.dateTime);
        version81.setDescription(this.description);
        version81.setDisposition(this.disposition);
        version81.setDuration(this.duration);
        version81.setEventID(this.eventID);
        // The two versions use separate enum types, so the constants are matched one by one. A
        // null eventType matches no branch, and the 8.1 event then keeps its default type.
        if (this.eventType == CommunicationHistoryEventType.CONVERSATION) {
            version81.setEventType(com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType.CONVERSATION);
        } else if (this.eventType == CommunicationHistoryEventType.MEETING) {
            version81.setEventType(com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType.MEETING);
        } else if (this.eventType == CommunicationHistoryEventType.VOICEMAIL) {
            version81.setEventType(com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType.VOICEMAIL);
        }
        // Both flags, the chat flag and the last-read time are copied exactly as they are, with no
        // mapping.
        version81.setDeleted(isDeleted);
        version81.setMultiUserChat(isMultiUserChat);
        version81.setRead(isRead);
        version81.setLastReadTime(lastReadTime);
        // A null local participant stays null; any other one is converted the same way as the
        // participants below.
        version81.setLocalParticipant(this.localParticipant == null ? null : this.localParticipant.convertToVersion81());
        final List<com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant> participantListVersion81 = new LinkedList<com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant>();
        // Converts each participant in list order into a fresh list, so the 8.1 event shares no
        // list with this one.
        for (final CommunicationHistoryParticipant p : this.participants) {
            final com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant pVersion81 = p.convertToVersion81();
            participantListVersion81.add(pVersion81);
        }
        version81.setParticipants(participantListVersion81);
        version81.setRoomUri(this.roomUri);

        version81.setSender(this.sender);

        return version81;
    }
}
